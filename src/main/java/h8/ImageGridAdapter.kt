/*
 * Shows images in a grid where tapping a cell toggles its position in selected and redraws the
 * cell dimmed to 0.4 alpha or plain. The first selection starts a support action mode whose title
 * shows the count, and emptying the selection finishes the mode. Done sends the selected URIs as
 * strings, in position order, to the context, which must be an AppCompatActivity that implements
 * ImageGridAdapterListener. Ending the mode by any path clears the selection and redraws every
 * cell.
 */
package h8

import android.content.Context
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.norladex.lightpdf.R

class ImageGridAdapter(val context: Context, val uris: List<Uri>) :
    RecyclerView.Adapter<ImageGridAdapter.Holder>(), ActionMode.Callback {
    interface ImageGridAdapterListener {
        fun onImagesSelected(uriListReturned: ArrayList<String>)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    // Selected positions, in grid order
    private val selected = sortedSetOf<Int>()
    private var actionMode: ActionMode? = null

    override fun getItemCount() = uris.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageURI(uris[position])
        holder.image.alpha = if (position in selected) 0.4f else 1f
        holder.image.setOnClickListener {
            // remove returns false for a position that is not selected, so one tap adds it and the
            // next tap removes it.
            if (!selected.remove(position)) selected.add(position)
            notifyItemChanged(position)
            if (selected.isEmpty()) actionMode?.finish()
            else (actionMode ?: (context as AppCompatActivity).startSupportActionMode(this))?.title = "${selected.size}"
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        menu.add(0, R.id.action_done, 0, "Done").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        (context as ImageGridAdapterListener).onImagesSelected(selected.mapTo(ArrayList()) { uris[it].toString() })
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        selected.clear()
        notifyDataSetChanged()
    }
}
