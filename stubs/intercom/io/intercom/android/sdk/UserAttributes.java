/*
 * Stand-in for Intercom's UserAttributes: the name and e-mail the app tells Intercom of its user.
 */
package io.intercom.android.sdk;

/**
 * Keeps the name and e-mail set on its Builder; only Intercom's displayMessenger reads them.
 */
public class UserAttributes {

    private final String name;
    private final String email;

    private UserAttributes(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
