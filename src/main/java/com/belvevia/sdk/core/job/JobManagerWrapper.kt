/*
 * Implements JobDispatcher by handing every call to an android-job JobManager that javax.inject
 * supplies through the constructor. Callers can then depend on the interface alone. The class
 * keeps no state of its own: all registration, scheduling and lookup state lives in the JobManager
 * it is given.
 */
package com.belvevia.sdk.core.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

import javax.inject.Inject

/**
 * Each call forwards to the injected JobManager, including the two unfiltered getters, which read
 * the current sets on every call.
 */
class JobManagerWrapper @Inject constructor(
        private val jobManager: JobManager
) : JobDispatcher {

    override fun addJobCreator(jobCreator: JobCreator) = jobManager.addJobCreator(jobCreator)

    override fun cancel(jobId: Int) = jobManager.cancel(jobId)

    override fun cancelAll(jobId: Int) = jobManager.cancelAll()

    override fun cancelAllForTag(tag: String) = jobManager.cancelAllForTag(tag)

    /**
     * allJobRequests is the Kotlin property form of JobManager.getAllJobRequests(), and allJobs
     * below maps to getAllJobs() the same way.
     */
    override fun getAllJobRequests(): Set<JobRequest> = jobManager.allJobRequests

    override fun getAllJobRequestsForTag(tag: String): Set<JobRequest> = jobManager.getAllJobRequestsForTag(tag)

    override fun getAllJobs(): Set<Job> = jobManager.allJobs

    override fun getAllJobsForTag(tag: String): Set<Job> = jobManager.getAllJobsForTag(tag)

    override fun getJob(jobId: Int): Job = jobManager.getJob(jobId)

    override fun getJobRequest(jobId: Int): JobRequest = jobManager.getJobRequest(jobId)

    override fun removeJobCreator(jobCreator: JobCreator) = jobManager.removeJobCreator(jobCreator)

    override fun schedule(jobRequest: JobRequest) = jobManager.schedule(jobRequest)
}
