/*
 * Realm record that pairs a yearly id, its primary key, with an expiry time, and reports whether
 * the current clock has reached that time.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

/**
 *  This objects represents an id (yearly_id) of SO and a expires_at date.
 *
 */
@SuppressWarnings("WeakerAccess")
public class SyncedOrderLog extends RealmObject {
    @Ignore
    public final static int TTL_IN_SECONDS = 30;
    @PrimaryKey
    private String yearlyId;
    private Date expiresAt;

    public SyncedOrderLog() {
    }

    public SyncedOrderLog(String yearlyId, Date expiresAt) {
        this.yearlyId = yearlyId;
        this.expiresAt = expiresAt;
    }

    public String getYearlyId() {
        return yearlyId;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    /**
     * Uses after for later times and equals for the exact same millisecond; a null expiresAt
     * throws.
     */
    public boolean isReadyToBeReceived() {
        Date now = Calendar.getInstance().getTime();
        return now.after(expiresAt) || expiresAt.equals(now);
    }
}
