package app.model.sender;

/**
 * One row of the send or receive queue. progress runs from 0 ("Pending") to 100 ("completed").
 */
public final class SenderItem {
    public String name = "";
    public String size = "";
    public String path = "";
    public int progress;
    public String progressText = "";
    public boolean isRemote;
    public String thumbUrl = "";
    public String artPath = "";
}
