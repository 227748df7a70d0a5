// Stand-in for the Zendesk Support SDK (not served by any registry): the attachment record of an
// upload, as returned in UploadResponse.
package zendesk.support;

public class Attachment {
    private final String fileName;

    Attachment(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
