/*
 * Shows summaries in the platform's two-line list item, with the text on top and the date and
 * format below.
 */
package list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.barcode.model.BarcodeSummary
import java.text.DateFormat
import java.util.Date

/** Rows of the summaries list: the text, then the date and the format. */
class ListAdapter : RecyclerView.Adapter<ListAdapter.ViewHolder>() {
    /**
     * Assigning a new list does not refresh the rows, so a notify call must follow it.
     */
    var items: List<BarcodeSummary> = emptyList()

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val text: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val details: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val summary = items[position]
        holder.text.text = summary.text
        // Example: a summary shows its locale-formatted date and time, then two spaces, then the
        // format's enum constant name.
        holder.details.text = DateFormat.getDateTimeInstance().format(Date(summary.date)) + "  " + summary.format.name
    }
}
