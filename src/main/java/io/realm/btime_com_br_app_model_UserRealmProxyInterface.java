/*
 * Declares one getter and one setter for each stored field of a user record, named with the
 * realmGet$ and realmSet$ prefixes. Fields are strings, dates, two primitive booleans, one boxed
 * Integer, and links to Address and Avatar objects.
 */
package io.realm;

import btime.com.br.app.model.Address;
import btime.com.br.app.model.Avatar;

import java.util.Date;

/**
 * Only affects IDE spell-check inspections and has no runtime effect.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface btime_com_br_app_model_UserRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);

    public String realmGet$name();
    public void realmSet$name(String value);

    public String realmGet$email();
    public void realmSet$email(String value);

    public String realmGet$cpf();
    public void realmSet$cpf(String value);

    public String realmGet$rg();
    public void realmSet$rg(String value);

    public String realmGet$genre();
    public void realmSet$genre(String value);

    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);

    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);

    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);

    public String realmGet$cellNumber();
    public void realmSet$cellNumber(String value);

    /**
     * A primitive boolean, so it can never hold null.
     */
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);

    public String realmGet$role();
    public void realmSet$role(String value);

    /**
     * A boxed Integer, so the getter may return null, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer realmGet$groupId();
    public void realmSet$groupId(Integer value);

    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);

    /**
     * Held as a String rather than a Date, so callers must do any date parsing.
     */
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);

    /**
     * Address and Avatar are model types, so these pairs carry object references rather than plain
     * values.
     */
    public Address realmGet$address();
    public void realmSet$address(Address value);

    public Avatar realmGet$avatar();
    public void realmSet$avatar(Avatar value);
}
