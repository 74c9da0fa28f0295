/*
 * Strategy for rewriting one field of a dynamic Realm object using the value of another field.
 */
package btime.com.br.app.command;

import io.realm.DynamicRealmObject;

public interface Command {
    void execute(DynamicRealmObject object, String to, String from);
}
