/*
 * A dialog that queries history summaries on an I/O thread and delivers the result or the error on
 * the main thread, through two callback objects built with this fragment. A progress bar stays up
 * until a callback changes it, and the list is shown whenever the bar is hidden. The subscription
 * sits in a disposable set that is cleared with the view, so a late result is dropped instead of
 * reaching released views.
 */
package list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.model.BarcodeSummary
import com.example.barcodegenerator.R
import di.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ui.scan.AutoFocusCallback
import ui.scan.LinkCameraCallback

/** The history summaries (date, format, text), loaded with a loading state, shown over the history tab. */
class ListViewModel : DialogFragment() {
    val adapter = ListAdapter()
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_summaries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findViewById may return null; showLoading accepts that through the nullable fields.
        progressBar = view.findViewById(R.id.progressBarLoading)
        recyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerViewSummaries).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The loading state comes first, so the empty list stays hidden while the query runs.
        showLoading(true)
        val onLoaded = LinkCameraCallback<List<BarcodeSummary>, ListViewModel>(this, 2)
        val onError = AutoFocusCallback<Throwable>(this, 1)
        disposable.add(
            Dependencies.barcodeDatabase(requireContext()).getHistorySummaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLoaded(it) }, { onError(it) })
        )
    }

    fun showLoading(isLoading: Boolean) {
        // Keeps the bar and the list in opposite states, so exactly one of them is visible.
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        // Cleared before the views are released. clear, unlike dispose, leaves the set usable for
        // the next view.
        disposable.clear()
        progressBar = null
        recyclerView = null
        super.onDestroyView()
    }
}
