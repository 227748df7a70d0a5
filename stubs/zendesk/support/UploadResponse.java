// Stand-in for the Zendesk Support SDK (not served by any registry): the result of
// UploadProvider.uploadAttachment: the upload token and the stored attachment.
package zendesk.support;

public class UploadResponse {
    private final String token;
    private final Attachment attachment;

    UploadResponse(String token, Attachment attachment) {
        this.token = token;
        this.attachment = attachment;
    }

    public String getToken() {
        return token;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
