// Stand-in for the Zendesk Support SDK (not served by any registry): the attachment upload
// provider. It reads the file, keeps its bytes in memory under a fresh token and answers with that
// token; a missing or unreadable file is reported through onError.
package zendesk.support;

import com.zendesk.service.SimpleErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadProvider {
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    UploadProvider() {
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (file == null || !file.isFile()) {
            callback.onError(new SimpleErrorResponse("File not found: " + file));
            return;
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            callback.onError(new SimpleErrorResponse("Cannot read " + file + ": " + e.getMessage()));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        uploads.put(token, bytes);
        // Both callbacks run on the calling thread before this method returns, unlike the SDK,
        // which uploads over the network and answers later.
        callback.onSuccess(new UploadResponse(token, new Attachment(fileName != null ? fileName : file.getName())));
    }
}
