// Stand-in for the Zendesk Core SDK (not served by any registry): an anonymous identity carrying
// the optional name and e-mail the app gives through its Builder.
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    String name() {
        return name;
    }

    String email() {
        return email;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnonymousIdentity)) return false;
        AnonymousIdentity other = (AnonymousIdentity) o;
        return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(email, other.email);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, email);
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
