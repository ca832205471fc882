/*
 * Runs a courtesy timer for a waiting client on its own thread, broadcasting the time left every
 * second and then the overtime once it runs out. onCreate registers a receiver whose done signal
 * ends the loop. onStartCommand reads the seconds already spent, the reserve flag and the reserve
 * date, sets up mTimeCount once and starts the thread. run then sends DOWN ticks, switches to UP
 * ticks, and finishes with a STOPPED broadcast and stopSelf. mTimeCount is a Calendar cleared to
 * the epoch and used as a duration, and every broadcast uses one action limited to this app's
 * package.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.torbelor.tismartcab.client.data.util.ConstantUtil;
import com.torbelor.tismartcab.client.data.util.ServiceUtils;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CourtesyTimeService extends Service implements Runnable {
    private static final String TAG = CourtesyTimeService.class.getSimpleName();
    /**
     * Countdown length in seconds, taken once at the start of run. It stays 0 when setup begins
     * already in overtime.
     */
    private int mProgressMax;
    /**
     * Number of DOWN ticks sent so far; it is 0 for the first broadcast.
     */
    private int mProgressAmount;
    /**
     * Set by the done-filter broadcast. The worker checks mIsClientArrive once per pass, so the
     * timer stops within about a second.
     */
    private BroadcastReceiver mDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mIsClientArrive = true;
        }
    };
    private boolean mIsCounterRunning = false;
    private boolean mIsClientArrive = false;
    /**
     * True while courtesy time is left. setUpSeconds can clear it before the thread starts, and
     * run clears it once mTimeCount drops below mMinimumTimeTick.
     */
    private boolean mIsCountingDown = true;
    private Calendar mTimeCount;
    private Calendar mMinimumTimeTick;
    private Thread countDownThread;

    /**
     * mMinimumTimeTick is one second past the cleared epoch; this is the threshold below which the
     * countdown is over. The worker thread is created here, but only the first onStartCommand that
     * carries an intent starts it.
     */
    public CourtesyTimeService() {
        mTimeCount = Calendar.getInstance();
        mMinimumTimeTick = Calendar.getInstance();
        mMinimumTimeTick.clear();
        mMinimumTimeTick.set(Calendar.SECOND, 1);
        countDownThread = new Thread(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceUtils.registerAppReceiver(this, mDoneReceiver, new IntentFilter(ConstantUtil.ServiceUtil.COURTESY_TIME_DONE_FILTER));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // mIsCounterRunning stops later start commands from starting the thread again, which a
        // Thread does not allow. A sticky restart delivers a null intent, which this check
        // ignores.
        if (!mIsCounterRunning && intent != null) {
            mIsCounterRunning = true;

            int courtesyTimeSec = intent.getIntExtra("courtesy_time_sec_amount", 0);
            boolean isReserve = intent.getBooleanExtra("courtesy_time_is_reserve", false);
            String reserveDate = intent.getStringExtra("courtesy_time_reserve_date");
            // A positive amount means part of the courtesy time has already passed, so
            // setUpSeconds accounts for it. Otherwise the full configured time is set.
            if (courtesyTimeSec > 0) {
                setUpSeconds(courtesyTimeSec, isReserve, reserveDate);
            } else {
                setUpCounter(isReserve, reserveDate);
            }
            countDownThread.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsCounterRunning = false;
        mIsCounterRunning = false;
        // Setting mIsClientArrive and interrupting the sleep lets run leave its loop, and run then
        // sends the STOPPED broadcast.
        mIsClientArrive = true;
        countDownThread.interrupt();
        mIsCountingDown = true;
        unregisterReceiver(mDoneReceiver);
    }

    @Override
    public void run() {
        if (mIsCountingDown) {
            sendProgressMaxBroadcast();
        }
        // Example with 1 minute: DOWN ticks show 00:01:00 down to 00:00:01. After that tick
        // mTimeCount is 00:00:00, which is before the threshold, so the next pass sends UP ticks
        // starting at + 00:00:00.
        while (!mIsClientArrive) {
            if (mIsCountingDown) {
                sendCountDownBroadcast();
                waitForASecond();
                if (mTimeCount.before(mMinimumTimeTick)) {
                    mIsCountingDown = false;
                }
            } else {
                sendCountUpBroadcast();
                waitForASecond();
            }
        }
        sendDoneBroadcast();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void setUpSeconds(int timeCount, boolean isReserve, String reserveDate) {
        // Despite its name, seconds holds the whole minutes already elapsed, rounded down: 130 s
        // gives 2.
        long seconds = TimeUnit.MINUTES.convert(timeCount, TimeUnit.SECONDS);
        try {
            for (ConfigurationEntity entity : ClientApplication.configuration) {
                // configuration 8 holds the courtesy time in minutes
                if (entity.getConfigurationID() == 8) {
                    int minutes = Integer.parseInt(entity.getValue()) + getExtraCourtesyForReserve(timeCount, isReserve, reserveDate);
                    // Example with 5 configured minutes: 130 s gives 2 < 5, so the countdown
                    // starts at 5 minutes minus 130 s, which is 00:02:50. 400 s gives 6 >= 5, so
                    // counting up starts at 400 - 300 = 100 s, which is 00:01:40.
                    if (seconds >= minutes) {
                        mIsCountingDown = false;
                        long remain = TimeUnit.SECONDS.convert(minutes, TimeUnit.MINUTES);
                        long up = timeCount - remain;
                        mTimeCount.clear();
                        mTimeCount.add(Calendar.SECOND, (int) up);
                    } else {
                        mTimeCount.clear();
                        mTimeCount.set(Calendar.MINUTE, minutes);
                        mTimeCount.add(Calendar.SECOND, -timeCount);
                    }
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extra minutes for a reserved trip. They are the gap between the reserve date, parsed as
     * dd/MM/yyyy HH:mm, and the moment the courtesy started, which is now minus timeCountDown
     * seconds. Example: a reserve at 10:30 and a start at 10:20 give 10. A past reserve time, a
     * trip that is not a reserve, or any parse failure gives 0.
     */
    private int getExtraCourtesyForReserve(int timeCountDown, boolean isReserve, String reserveDate) {
        if (!isReserve) return 0;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.SECOND, -timeCountDown);
        int diference = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date date = formatter.parse(reserveDate);
            java.util.Date cDate = c.getTime();
            Calendar calendarReserve = Calendar.getInstance();
            calendarReserve.setTime(date);
            long mills = date.getTime() - cDate.getTime();
            diference = Integer.parseInt("" + TimeUnit.MINUTES.convert(mills, TimeUnit.MILLISECONDS));
        } catch (Exception e) {
            e.printStackTrace();
            diference = 0;
        }
        return diference >= 0 ? diference : 0;
    }

    private void setUpCounter(boolean isReserve, String reserveDate) {
        // Five minutes is used when the configuration is null, has no entry with ID 8, or holds a
        // value that is not a number.
        int counterCourtesy = 5;
        try {
            if (ClientApplication.configuration != null)
                for (ConfigurationEntity entity : ClientApplication.configuration) {
                    if (entity.getConfigurationID() == 8) {
                        counterCourtesy = Integer.parseInt(entity.getValue());
                        // Passing 0 measures the reserve gap from now, because no courtesy time
                        // has elapsed yet.
                        counterCourtesy += getExtraCourtesyForReserve(0, isReserve, reserveDate);
                        break;
                    }
                }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mTimeCount.clear();
        // Calendar is lenient, so minutes past 59 roll into hours: 90 becomes 01:30:00.
        mTimeCount.set(Calendar.MINUTE, counterCourtesy);
    }

    private void waitForASecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the total, and nothing is broadcast here. Example: 00:02:50 gives 170.
     */
    private void sendProgressMaxBroadcast() {
        int hour = mTimeCount.get(Calendar.HOUR);
        int minute = mTimeCount.get(Calendar.MINUTE);
        int second = mTimeCount.get(Calendar.SECOND);
        mProgressMax = (hour * 3600) + (minute * 60) + second;
    }

    /**
     * Sends the current value before stepping back one second, so the first tick shows the full
     * time. The flick flag is true while less than one minute is left.
     */
    private void sendCountDownBroadcast() {
        String remainTime = formatCalendarDate(mTimeCount);
        Intent intent = new Intent("com.torbelor.tismartcab.client.action_courtesy_time_start");
        intent.setPackage(getPackageName());
        intent.putExtra("courtesy_time_progress_max", mProgressMax);
        intent.putExtra("courtesy_time_state", CourtesyTimeEnum.DOWN);
        intent.putExtra("courtesy_time_amount", remainTime);
        intent.putExtra("courtesy_time_progress_amount", mProgressAmount);
        intent.putExtra("courtesy_time_flick", mTimeCount.get(Calendar.MINUTE) < 1);
        sendBroadcast(intent);
        mTimeCount.add(Calendar.SECOND, -1);
        mProgressAmount++;
    }

    /**
     * Overtime is shown with a leading plus sign and grows by one second after each tick is sent.
     */
    private void sendCountUpBroadcast() {
        String overTime = formatCalendarDate(mTimeCount);
        String newOverTime = "+ " + overTime;
        Intent intent = new Intent("com.torbelor.tismartcab.client.action_courtesy_time_start");
        intent.setPackage(getPackageName());
        intent.putExtra("courtesy_time_state", CourtesyTimeEnum.UP);
        intent.putExtra("courtesy_time_amount", newOverTime);
        sendBroadcast(intent);
        mTimeCount.add(Calendar.SECOND, 1);
    }

    private void sendDoneBroadcast() {
        Intent intent = new Intent("com.torbelor.tismartcab.client.action_courtesy_time_start");
        intent.setPackage(getPackageName());
        intent.putExtra("courtesy_time_state", CourtesyTimeEnum.STOPPED);
        sendBroadcast(intent);
    }

    /**
     * Turns the duration into total hours, minutes and seconds, with each day past the first
     * adding 24 hours. So 1 day 1 h 3 min 4 s prints as 25:03:04.
     */
    private String formatCalendarDate(Calendar calendar) {
        int hour = calendar.get(Calendar.DAY_OF_YEAR) - 1;
        hour = (hour * 24) + calendar.get(Calendar.HOUR_OF_DAY);

        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        String newHour = formatTimeToTwoDigits(hour);
        String newMinute = formatTimeToTwoDigits(minutes);
        String newSecond = formatTimeToTwoDigits(seconds);

        return newHour + ":" + newMinute + ":" + newSecond;
    }

    private String formatTimeToTwoDigits(int time) {
        return String.format(Locale.getDefault(), "%02d", time);
    }

    public enum CourtesyTimeEnum {
        STARTED, STOPPED, RESTARTED, DOWN, UP
    }
}
