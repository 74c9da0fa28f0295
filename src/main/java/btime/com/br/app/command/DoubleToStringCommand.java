/*
 * Converts the double in field from into its string form and stores it in field to of the same
 * dynamic Realm object.
 */
package btime.com.br.app.command;

import io.realm.DynamicRealmObject;

public class DoubleToStringCommand implements Command {
    @Override
    public void execute(DynamicRealmObject object, String to, String from) {
        object.setString(to, String.valueOf(object.getDouble(from)));
    }
}
