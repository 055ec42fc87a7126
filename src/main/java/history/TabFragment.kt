/*
 * Shows the history as a paged list that switches between all barcodes and favourites, and opens a
 * summaries dialog from the menu. The binding exists from onCreateView to onDestroyView.
 * onViewCreated wires the list, the two buttons and the menu, then shows all barcodes. Each switch
 * detaches the previous LiveData before it observes the new one, so only one query feeds the
 * adapter at a time.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.model.Barcode
import app.listeners.MultiActionCallback
import com.example.barcodegenerator.R
import di.Dependencies
import list.ListViewModel
import r3.HistoryTabBinding

/** The history tab: all barcodes or the favourites, newest first, following every change. */
class TabFragment : Fragment(), MenuProvider {
    var binding: HistoryTabBinding? = null
    /**
     * Lives as long as the fragment and is attached to each new RecyclerView when the view is
     * rebuilt.
     */
    val adapter = HistoryAdapter(this)
    private var barcodes: LiveData<PagedList<Barcode>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryTabBinding.bind(inflater.inflate(R.layout.fragment_history, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerViewHistory.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerViewHistory.adapter = adapter
        binding!!.buttonAll.setOnClickListener { showBarcodes(false) }
        binding!!.buttonFavorites.setOnClickListener { showBarcodes(true) }
        // Tied to the view lifecycle, so the menu goes away with the view and is not added twice
        // when the view is rebuilt.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        showBarcodes(false)
    }

    /** Observes the chosen list; Room hands a new PagedList on every change of the table. */
    private fun showBarcodes(favorites: Boolean) {
        val dao = Dependencies.barcodeDatabase(requireContext())
        // Without this, the earlier query would keep sending lists to the adapter; on the first
        // call nothing is removed, because barcodes is still null.
        barcodes?.removeObservers(viewLifecycleOwner)
        val callback = MultiActionCallback(this, 3)
        // Pages of 20 load as the list scrolls. Observing with the view lifecycle stops delivery
        // at onDestroyView.
        barcodes = LivePagedListBuilder(if (favorites) dao.favoriteBarcodes else dao.getAllBarcodes(), PAGE_SIZE)
            .build().also { it.observe(viewLifecycleOwner) { list -> callback(list) } }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.history, menu)

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every other item to the other menu handlers.
        if (menuItem.itemId != R.id.action_summaries) return false
        ListViewModel().show(childFragmentManager, null)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views. Any binding!! access after this point throws.
        binding = null
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
