/*
 * Scheduled job that starts the order service when the stored IS_APPLICATION_IN_BACKGROUND flag is
 * true, then reports itself finished at once.
 */
package btime.com.br.app.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import btime.com.br.app.Session_;
import btime.com.br.app.util.OrderServiceUtil;

public class JobOrderService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if(Session_.getInstance_(this).getPreferencesBoolean("IS_APPLICATION_IN_BACKGROUND")) {
            OrderServiceUtil.startOrderServie(getApplicationContext());
        }

        // Returning false tells JobScheduler the work is complete when this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job if the system stops it before it
        // finishes.
        return true;
    }
}
