// Stand-in for Realm (io.realm): whether string conditions of a query respect letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
