/*
 * A gift event from a sender: which gift and how many, stamped with the current time when built.
 * The no-argument constructor sets empty strings and an amount of zero.
 */
package app.events.message;

public final class GiftMessage extends AbstractMessage
{
    public static final String TYPE = "gift";
    public final String giftId;
    public final long amount;

    private GiftMessage()
    {
        this("", "", "", "", 0);
    }

    public GiftMessage(final String userId, final String name, final String avname, final String giftId, final long amount)
    {
        super(userId, name, avname, System.currentTimeMillis());
        this.giftId = giftId;
        this.amount = amount;
    }
}
