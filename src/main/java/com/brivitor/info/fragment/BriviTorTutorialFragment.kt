/*
 * One page of the discover tabs: the tutorials of a discovery type (and, for a type with children,
 * of one child type), loaded page by page through DiscoverTabViewModel and listed with
 * DiscoverInfoTutorialAdapter. Pulling down reloads the first page, pulling up loads the next one,
 * and tapping a tutorial opens its url in the app's web page.
 */
package com.brivitor.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DiscoverTabViewModel
import app.core.InfoFragmentTutorialBinding
import app.core.WebJumpManager
import com.android.basecomp.activity.BaseViewBindingFragment
import com.brivitor.info.adapter.DiscoverInfoTutorialAdapter

class BriviTorTutorialFragment : BaseViewBindingFragment<InfoFragmentTutorialBinding>() {

    val viewModel: DiscoverTabViewModel by viewModels()
    val adapter = DiscoverInfoTutorialAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): InfoFragmentTutorialBinding {
        return InfoFragmentTutorialBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.discoverContentRv.layoutManager = LinearLayoutManager(context)
        binding.discoverContentRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (!item.url.isNullOrEmpty()) {
                WebJumpManager.jumpToUrl(activity, item.url, item.title)
            }
        }
        binding.smartLayoutRefresh.setOnRefreshListener { viewModel.refresh(getTypeId(), getChildTypeId()) }
        binding.smartLayoutRefresh.setOnLoadMoreListener { viewModel.loadNextPage(getTypeId(), getChildTypeId()) }
    }

    override fun initObserver() {
        viewModel.liveData.observeResult(viewLifecycleOwner, fail = {
            binding.smartLayoutRefresh.finishRefresh(false)
            binding.smartLayoutRefresh.finishLoadMore(false)
        }, success = { data ->
            if (viewModel.isFirstPage) adapter.setList(data) else adapter.addData(data.orEmpty())
            binding.smartLayoutRefresh.finishRefresh()
            binding.smartLayoutRefresh.finishLoadMore()
        })
    }

    override fun initData() {
        viewModel.refresh(getTypeId(), getChildTypeId())
    }

    private fun getTypeId(): String? = arguments?.getString(KEY_TYPE_ID)

    private fun getChildTypeId(): String? = arguments?.getString(KEY_CHILD_TYPE_ID)

    companion object {
        const val KEY_TYPE_ID = "discovery_type_id"
        const val KEY_CHILD_TYPE_ID = "child_discovery_type_id"

        fun newInstance(typeId: String?, childTypeId: String? = null): BriviTorTutorialFragment {
            return BriviTorTutorialFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE_ID, typeId)
                    putString(KEY_CHILD_TYPE_ID, childTypeId)
                }
            }
        }
    }
}
