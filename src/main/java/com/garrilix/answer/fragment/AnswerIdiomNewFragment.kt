package com.garrilix.answer.fragment

import androidx.fragment.app.Fragment

/** The idiom answer screen the wallet opens to earn withdrawals; its game is not part of this app. */
class AnswerIdiomNewFragment : Fragment()
