package com.fenvolin.haidai.widget;

/**
 * simple state of the CountdownTextView
 */
enum CountDownState {
    INITIALISE, //inited
    RUN,        //countdowning
    FINISH,     //finish
    UNKNOW;     //unknown
}
