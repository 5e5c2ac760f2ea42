package com.garrilix.answer.mvvm.ui.fragment

import androidx.fragment.app.Fragment
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.XPopup

/** The builder of the dialogs this fragment's screen shows. */
internal fun Fragment.createPopupBuilder(): XPopup.Builder = DialogUtils.builder(requireActivity())
