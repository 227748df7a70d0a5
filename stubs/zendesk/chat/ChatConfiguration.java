// Stand-in for the Zendesk Chat SDK (not served by any registry): the chat screen's options, built through builder().
package zendesk.chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import zendesk.configurations.Configuration;

public final class ChatConfiguration implements Configuration {
    private final boolean agentAvailabilityEnabled;
    private final boolean transcriptEnabled;
    private final List<ChatMenuAction> menuActions;

    private ChatConfiguration(Builder b) {
        this.agentAvailabilityEnabled = b.agentAvailabilityEnabled;
        this.transcriptEnabled = b.transcriptEnabled;
        this.menuActions = Collections.unmodifiableList(b.menuActions);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean agentAvailabilityEnabled = true;
        private boolean transcriptEnabled = true;
        private List<ChatMenuAction> menuActions = Arrays.asList(ChatMenuAction.values());

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withTranscriptEnabled(boolean enabled) {
            this.transcriptEnabled = enabled;
            return this;
        }

        public Builder withChatMenuActions(ChatMenuAction... actions) {
            this.menuActions = Arrays.asList(actions.clone());
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
