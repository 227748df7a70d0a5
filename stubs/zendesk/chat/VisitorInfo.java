// Stand-in for the Zendesk Chat SDK (not served by any registry): the visitor's details, built through builder().
package zendesk.chat;

public final class VisitorInfo {
    private final String name;
    private final String phoneNumber;
    private final String email;

    private VisitorInfo(String name, String phoneNumber, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private String phoneNumber;
        private String email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, phoneNumber, email);
        }
    }
}
