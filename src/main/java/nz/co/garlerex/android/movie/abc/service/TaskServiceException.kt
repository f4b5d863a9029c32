/*
 * Exception type that carries a TaskSuccessState for callers to inspect.
 */
package nz.co.garlerex.android.movie.abc.service

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState

class TaskServiceException(val state: TaskSuccessState) : Exception()
