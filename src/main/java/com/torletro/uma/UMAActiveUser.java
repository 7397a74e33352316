/*
 * Decides which calendar periods have begun since a user was last seen, and packs them into a bit
 * mask. activePeriods walks the Period constants in declaration order over one shared UTC
 * Calendar. Each startsAfter call truncates that same calendar further, so every period builds on
 * the previous one's result (WEEKLY alone truncates a copy, so its day is not passed on); for
 * example, MONTHLY only sets the day and relies on DAILY having
 * already zeroed the time of day. A period counts when the last-seen time is before its truncated
 * start. toMask then turns the set into bits 1, 2, 4 and 8.
 */
package com.torletro.uma;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

final class UMAActiveUser {

    enum Period {
        DAILY {
            @Override
            void truncate(Calendar cal) {
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
            }
        },
        WEEKLY {
            @Override
            void truncate(Calendar cal) {
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            }
        },
        MONTHLY {
            @Override
            void truncate(Calendar cal) {
                cal.set(Calendar.DAY_OF_MONTH, 1);
            }
        },
        QUARTERLY {
            @Override
            void truncate(Calendar cal) {
                int m = cal.get(Calendar.MONTH);
                // Rounds the zero-based month down to the first month of its quarter; for example,
                // month 7 gives 7 / 3 * 3 = 6.
                cal.set(Calendar.MONTH, m / 3 * 3);
            }
        };

        final int getBit() {
            // The bit comes from the ordinal: DAILY 1, WEEKLY 2, MONTHLY 4, QUARTERLY 8.
            return 1 << ordinal();
        }

        /**
         * Returns {@code true} if the start time of this period is AFTER {@code seen}
         *
         * @param now  the current time in UTC
         * @param seen the last time someone seen in UTC
         */
        final boolean startsAfter(Calendar now, long seen) {
            truncate(now); // Mutate the param
            return seen < now.getTimeInMillis();
        }

        abstract void truncate(Calendar cal);
    }

    /**
     * Every bit is set: 1 | 2 | 4 | 8 = 15.
     */
    static final int ALL_PERIODS_MASK = toMask(EnumSet.allOf(Period.class));

    /**
     * @param now  the current time in UTC
     * @param seen the last time someone seen in UTC
     */
    static int activePeriodMask(long now, long seen) {
        return toMask(activePeriods(now, seen));
    }

    /**
     * @see #activePeriodMask(long, long)
     */
    static Set<Period> activePeriods(long now, long seen) {
        // Rejects a last-seen time in the future; ExtraDataProvider checks for this before
        // calling, so it does not reach this throw.
        if (now < seen) {
            throw new IllegalArgumentException("now < seen");
        }
        Calendar cal = utcCalendar();
        cal.setTimeInMillis(now);
        Set<Period> ret = EnumSet.noneOf(Period.class);
        for (Period p : Period.values()) {
            if (p.startsAfter(p == Period.WEEKLY ? (Calendar) cal.clone() : cal, seen)) ret.add(p);
        }
        return ret;
    }

    static int toMask(Set<Period> periods) {
        int ret = 0;
        for (Period p : periods) {
            ret |= p.getBit();
        }
        return ret;
    }

    static Calendar utcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
    }
}
