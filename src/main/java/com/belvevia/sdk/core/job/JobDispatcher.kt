/*
 * Declares the job scheduling operations the SDK uses, such as registering creators, scheduling
 * requests, cancelling, and looking up jobs and requests by id or tag, all in the android-job
 * library's JobCreator, JobRequest and Job types.
 */
package com.belvevia.sdk.core.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobRequest

interface JobDispatcher {

    fun addJobCreator(jobCreator: JobCreator)

    fun cancel(jobId: Int): Boolean

    fun cancelAll(jobId: Int): Int

    fun cancelAllForTag(tag: String): Int

    fun getAllJobRequests(): Set<JobRequest>

    fun getAllJobRequestsForTag(tag: String): Set<JobRequest>

    fun getAllJobs(): Set<Job>

    fun getAllJobsForTag(tag: String): Set<Job>

    fun getJob(jobId: Int): Job

    fun getJobRequest(jobId: Int): JobRequest

    fun removeJobCreator(jobCreator: JobCreator)

    fun schedule(jobRequest: JobRequest)
}
