// Stand-in for the Zendesk Messaging SDK (not served by any registry): the conversation screen.
// builder().withEngines(...).show(context, configs) opens this activity when the app declares it
// in its manifest, and otherwise does nothing (the stand-in has no chat backend).
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Engine> engines = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        /**
         * The engines and configurations are never put into the intent here, whereas the SDK's
         * show passes them to the conversation screen.
         */
        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
