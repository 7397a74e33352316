/*
 * Builds three social-service requests, each as a chain of background tasks on the limited
 * executor. The first step reads the endpoint URL from the network manager's init response and
 * adds the caller's parameters. The shared POST step sends the request, and the last step parses
 * the response text into a model. A missing endpoint or a null response text is reported through
 * reportError and yields null instead of a model. Callers get the tail of the chain, typed by the
 * model it produces.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.UrlBuilder;
import com.renvivel.ycl.bc.model.Social;

public class NetworkSocial
{
	/**
	 * Integer codes for banner kinds, with zero for unknown; none of the request methods here
	 * reads them.
	 */
	public static class BANNER_TYPE
	{
		public static final int UNKNOWN = 0;
		public static final int USER = 1;
		public static final int POST = 2;
		public static final int URL = 3;
	}

	public static BackgroundTask<?, ?, Social.FindPageResponse> findingPage(final String token)
	{
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, UrlBuilder>()
		{
			@Override
			protected UrlBuilder doInBackground(NetworkManager input)
			{
				// A null endpoint means the init response carries no address for this call, so the
				// step reports the not-initialized code and returns null rather than building a
				// URL from null.
				if (NetworkManager.initResponse.social.findingPage == null)
				{
					reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
					return null;
				}

				UrlBuilder url = new UrlBuilder(NetworkManager.initResponse.social.findingPage);

				url.addParam("token", token);

				return url;
			}
		}).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, Social.FindPageResponse>()
		{
			@Override
			protected Social.FindPageResponse doInBackground(String input)
			{
				if (input != null)
				{
					return Model.parseFromJSON(Social.FindPageResponse.class, input);
				}
				else
				{
					// A null body from the POST step is reported with this fixed code, and the
					// step still returns null.
					reportError(-2147483645);
				}
				return null;
			}
		});

	}

	/**
	 * Same chain as findingPage, with userId added after the token as a second parameter.
	 */
	public static BackgroundTask<?, ?, Social.userHomepage> userHomepage(final String token, final Long userId)
	{
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, UrlBuilder>()
		{
			@Override
			protected UrlBuilder doInBackground(NetworkManager input)
			{

				if (NetworkManager.initResponse.social.userHomepage == null)
				{
					reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
					return null;
				}

				UrlBuilder url = new UrlBuilder(NetworkManager.initResponse.social.userHomepage);

				url.addParam("token", token);
				url.addParam("userId", userId);

				return url;
			}
		}).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, Social.userHomepage>()
		{
			@Override
			protected Social.userHomepage doInBackground(String input)
			{
				if (input != null)
				{
					return Model.parseFromJSON(Social.userHomepage.class, input);
				}
				else
				{
					reportError(-2147483645);
				}
				return null;
			}
		});

	}

	/**
	 * Same chain as findingPage, against the banner endpoint, parsing into a BannerResponse.
	 */
	public static BackgroundTask<?, ?, Social.BannerResponse> getBanner(final String token)
	{
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, UrlBuilder>()
		{
			@Override
			protected UrlBuilder doInBackground(NetworkManager input)
			{

				if (NetworkManager.initResponse.social.getBanner == null)
				{
					reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
					return null;
				}

				UrlBuilder url = new UrlBuilder(NetworkManager.initResponse.social.getBanner);

				url.addParam("token", token);

				return url;
			}
		}).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, Social.BannerResponse>()
		{
			@Override
			protected Social.BannerResponse doInBackground(String input)
			{
				if (input != null)
				{
					return Model.parseFromJSON(Social.BannerResponse.class, input);
				}
				else
				{
					reportError(-2147483645);
				}
				return null;
			}
		});

	}

}
