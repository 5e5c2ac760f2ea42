package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * 答题闯关: the quiz screen of the larger app, registered so that the intents opening it land.
 */
class AnswerQYActivity : AppCompatActivity()
