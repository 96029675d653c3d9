package app.filetypes

import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/**
 * String and job helpers. The overloads with a mask take the compiled shape that Java callers use:
 * each set bit marks the parameter at that position as left at its default.
 */
fun endsWith(text: String, suffix: String, ignoreCase: Boolean, mask: Int): Boolean =
    text.endsWith(suffix, ignoreCase && mask and 2 == 0)

fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

fun createJob(parent: Job? = null): Job = Job(parent)

fun createJob(parent: Job?, mask: Int, marker: Any?): Job = createJob(if (mask and 1 != 0) null else parent)

fun Job.cancelJob(cause: CancellationException? = null) = cancel(cause)

fun cancelJob(job: Job, cause: CancellationException?, mask: Int, marker: Any?) =
    job.cancelJob(if (mask and 1 != 0) null else cause)
