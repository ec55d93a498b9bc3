/*
 * A discover tab whose type has several child types: a tab strip over one tutorial page per
 * child, titled with the child's name.
 */
package com.brivitor.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.DiscoverChildTabBinding
import app.core.FragmentListPagerAdapter2
import com.brivitor.info.bean.DiscoverInfoBean

class DiscoverChildTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DiscoverChildTabBinding.inflate(inflater, container, false)
        @Suppress("DEPRECATION")
        val type = arguments?.getSerializable(KEY_TYPE) as? DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean
        val children = type?.childList.orEmpty()
        val fragments = children.map { BriviTorTutorialFragment.newInstance(type?.discoveryTypeId, it.discoveryTypeId) }
        binding.viewPager.adapter = FragmentListPagerAdapter2(childFragmentManager, fragments)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        children.forEachIndexed { index, child -> binding.tabLayout.getTabAt(index)?.text = child.typeName }
        return binding.root
    }

    companion object {
        const val KEY_TYPE = "discovery_type"

        fun newInstance(type: DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean): DiscoverChildTabFragment {
            return DiscoverChildTabFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_TYPE, type) }
            }
        }
    }
}
