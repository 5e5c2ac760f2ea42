/*
 * setRemind first checks both calendar permissions; if either is missing it requests them and
 * changes nothing, so it has to be called again once they are granted. Turning the reminder off
 * deletes every event carrying TITLE. Turning it on finds or creates a calendar through
 * calendarId, inserts the repeating event, then attaches an alert to that event's id. isRemind
 * checks by the same title, so the title alone links the three paths.
 */
package com.garrilix.walk.utils

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the system calendar: an event every day at 9:00 from tomorrow on,
 * alerting at its start. Without the calendar permissions they are asked for and nothing changes.
 */
class CalendarRemindUtils {

    /** Writes ([remind]) or removes the reminder; [requestCode] is the permission request's. */
    fun setRemind(requestCode: Int, activity: Activity, remind: Boolean) {
        // One missing permission is enough to request both together.
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(activity, it) != PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            return
        }
        val resolver = activity.contentResolver
        if (!remind) {
            // The match is on the title across all calendars, so every copy is removed, including
            // extra copies left by enabling more than once.
            resolver.delete(Events.CONTENT_URI, "${Events.TITLE}=?", arrayOf(TITLE))
            return
        }
        // Nothing here checks isRemind first, so each call with remind true inserts one more
        // event.
        val start = Calendar.getInstance().apply {
            // Adding a day and then fixing the hour always gives tomorrow: a call at 08:00 and a
            // call at 23:30 both start at 09:00 the next day. MILLISECOND is not reset, so the
            // start keeps the current milliseconds.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val event = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            // This return leaves setRemind itself, so no event is written when no calendar can be
            // found or made.
            put(Events.CALENDAR_ID, calendarId(activity) ?: return)
            put(Events.TITLE, TITLE)
            put(Events.DTSTART, start.timeInMillis)
            // The calendar provider requires DURATION rather than DTEND on a recurring event;
            // PT10M is ten minutes.
            put(Events.DURATION, "PT10M")
            // With no COUNT or UNTIL, the rule repeats every day without end.
            put(Events.RRULE, "FREQ=DAILY")
            // The 9:00 start is read in the device's zone at the time of the call.
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
        }) ?: return
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            // parseId takes the id at the end of the inserted event's uri. MINUTES 0 fires the
            // alert at the event's start.
            put(Reminders.EVENT_ID, ContentUris.parseId(event))
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
    }

    /** The first calendar, or a local one made for the reminder when there is none. */
    private fun calendarId(context: Context): Long? {
        // Takes the first calendar the provider returns, with no filter on account or access
        // level.
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        // The provider lets a caller insert a calendar only when it acts as a sync adapter for the
        // named account, so the account name and type go into the uri as well as the values.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, TITLE)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // A failed insert gives null, which makes setRemind stop without writing an event.
        return context.contentResolver.insert(uri, ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, TITLE)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, TITLE)
            put(Calendars.CALENDAR_DISPLAY_NAME, TITLE)
            put(Calendars.OWNER_ACCOUNT, TITLE)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
        })?.let { ContentUris.parseId(it) }
    }

    companion object {
        /**
         * Serves as the event title, the delete and lookup key, and the name of the local account
         * and calendar.
         */
        private const val TITLE = "签到提醒"
        private val PERMISSIONS = arrayOf(READ_CALENDAR, WRITE_CALENDAR)

        /** Whether the reminder is in the calendar (false while the calendar can't be read). */
        fun isRemind(context: Context): Boolean {
            // Reading is enough for this check, so only READ_CALENDAR is tested.
            if (ContextCompat.checkSelfPermission(context, READ_CALENDAR) != PERMISSION_GRANTED) return false
            // A null cursor counts as no reminder.
            return context.contentResolver.query(
                Events.CONTENT_URI, arrayOf(Events._ID), "${Events.TITLE}=?", arrayOf(TITLE), null
            )?.use { it.count > 0 } ?: false
        }
    }
}
