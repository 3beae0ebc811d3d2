package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ManufactureOverviewBinding

/** The manufacturer (online shop) overview; its header shows the partners' icons in one row. */
class ManufactureOverviewFragment : Fragment() {

    lateinit var binding: ManufactureOverviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManufactureOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }
}
