/*
 * Shared post fields with null-safe lookups into the attached files. Each getter walks
 * attachments, then the first file of a given type, then that file's metadata JSON parsed into
 * FileMetadata. It returns null as soon as any step is missing. Cover and redirect lookups use
 * different file types, so they can read different files.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

/**
 * What a post and its sub-posts share: id, text, author and attached files.
 */
public class PostBase extends Model
{
    public Long postId;
    public String title;
    public String content;
    public String postType;
    public String postSource;
    public String extLookUrl;
    public Date createdTime;
    public Creator creator;
    public PostAttachments attachments;

    /**
     * Where a tap on the post leads: the redirect URL of its first photo, if any.
     */
    public Uri getRedirectUri()
    {
        // A post without a Photo file has no redirect target, even if its cover carries one.
        PostAttachmentFile photo = attachments == null ? null : attachments.getFirstPhotoFile();
        FileMetadata metadata = photo == null ? null : photo.getMetadata();
        return metadata == null ? null : metadata.redirectUrl;
    }

    /**
     * Where the original of the cover is served.
     */
    public Uri getCoverOriUri()
    {
        FileMetadata metadata = getCoverMetadata();
        return metadata == null ? null : metadata.originalUrl;
    }

    public FileMetadata getCoverMetadata()
    {
        PostAttachmentFile cover = attachments == null ? null : attachments.getFirstPostCover();
        return cover == null ? null : cover.getMetadata();
    }

    public static class PostAttachmentFile extends Model
    {
        public Long fileId;
        public String fileType;
        /**
         * The JSON text of a FileMetadata.
         */
        public String metadata;

        public FileMetadata getMetadata()
        {
            // The JSON is parsed again on every call rather than kept.
            return metadata == null ? null : Model.parseFromJSON(FileMetadata.class, metadata);
        }
    }

    public static class PostAttachments extends Model
    {
        public ArrayList<PostAttachmentFile> files;

        public PostAttachmentFile getFirstPhotoFile()
        {
            return getFirst("Photo");
        }

        public PostAttachmentFile getFirstPostCover()
        {
            return getFirst("PostCover");
        }

        private PostAttachmentFile getFirst(String fileType)
        {
            // Both a null files list and no match give null.
            if (files == null)
                return null;
            for (PostAttachmentFile file : files)
            {
                // List order decides and the type match is exact: for [PostCover, Photo, Photo],
                // getFirstPhotoFile returns the second entry.
                if (fileType.equals(file.fileType))
                    return file;
            }
            return null;
        }
    }
}
