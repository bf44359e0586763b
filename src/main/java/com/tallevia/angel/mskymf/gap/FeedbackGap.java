/*
 * Sends feedback text and a phone number on, on behalf of the FeedbackWebActivity held from the
 * constructor.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.account.FeedbackService;
import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;

public class FeedbackGap {
    private FeedbackWebActivity activity;


    public FeedbackGap(FeedbackWebActivity activity) {
        this.activity = activity;
    }

    public void addfeedback(String content, String telNo) {
        // A new FeedbackService is built on each call, so no service instance is reused between
        // submissions.
        new FeedbackService(this.activity).submitFeedback(content, telNo);
    }

}
