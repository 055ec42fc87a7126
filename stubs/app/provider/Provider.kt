// Stands in for SDK callback interfaces (a list provider and a task runner's callback).
package app.provider

class ListSource { interface ListProvider { fun provide(): List<Any?> } }
class TaskRunner { interface Callback }
