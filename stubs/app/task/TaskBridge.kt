// Stands in for an SDK's bridge of a pending task to its completion source.
package app.task

import com.google.android.gms.tasks.TaskCompletionSource

class TaskBridge { class Pending(@JvmField val completionSource: TaskCompletionSource<Any?>) }
