package com.airpush;

/**
 * The user a crash report is about.
 */
final class UserMetadata {
    final String id;
    final String name;
    final String email;

    /**
     * The values are stored as given; none is checked for null.
     */
    UserMetadata(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }
}
