/*
 * Binds pages of history to rows. The paged list holds untyped items, so each is cast to Barcode
 * when it is bound and when it is diffed. The tab fragment is kept so that a tap can start the
 * barcode screen from its activity.
 */
package history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.barcode.model.Barcode
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import java.text.DateFormat
import java.util.Date

/** Rows of the history tab: name, text, format and date; a tap opens the barcode. */
class HistoryAdapter(private val fragment: TabFragment) : PagedListAdapter<Any?, HistoryAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the row layout lacks the id, so a wrong layout fails when
         * the holder is made rather than on a later bind.
         */
        val name: TextView = ViewCompat.requireViewById(view, R.id.textViewName)
        val text: TextView = ViewCompat.requireViewById(view, R.id.textViewText)
        val format: TextView = ViewCompat.requireViewById(view, R.id.textViewFormat)
        val date: TextView = ViewCompat.requireViewById(view, R.id.textViewDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A row not loaded yet is a null placeholder and shows blank.
        val barcode = getItem(position) as Barcode?
        holder.name.text = barcode?.name
        holder.text.text = barcode?.text
        holder.format.text = barcode?.format?.name
        // The stored date is read as epoch milliseconds and shown in the locale's default
        // date-time style.
        holder.date.text = barcode?.let { DateFormat.getDateTimeInstance().format(Date(it.date)) }
        // Set on every bind, which replaces the listener a recycled row kept; a tap on a
        // placeholder row does nothing.
        holder.itemView.setOnClickListener {
            if (barcode != null) BarcodeActivity.start(fragment.requireActivity(), barcode)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any?>() {
            // Rows match by id, so an edited barcode keeps its row, and only a change in equality
            // makes it redraw.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as Barcode).id == (newItem as Barcode).id
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
