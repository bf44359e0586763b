/*
 * Maps an integer from 0 to 10 to one outside action, which is dialling a number, opening a web
 * page or starting an email. It starts that action from the ContactUsActivity held from the
 * constructor.
 */
package com.tallevia.angel.mskymf.gap;

import android.content.Intent;
import android.net.Uri;

import com.tallevia.angel.mskymf.activity.ContactUsActivity;

public class ContactGap {
    private ContactUsActivity activity;

    public ContactGap(ContactUsActivity activity) {
        this.activity = activity;
    }

    public void Jump(int destination) {
        // Every listed case replaces this intent and the default returns early, so this first
        // intent is never started.
        Intent intent = new Intent();
        switch (destination) {
            case 0:
                // Cases 0 to 3 use the dial action, which opens the dialer with the number filled
                // in and leaves placing the call to the user.
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:00000"));
                break;
            case 1:
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:86-000-0000000"));
                break;
            case 2:
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:000-0000001"));
                break;
            case 3:
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:000-0000002"));
                break;
            case 4:
                // Cases 4 to 7 open a web address with the view action. Cases 8 to 10 open an
                // email draft to a fixed address with the sendto action.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.airline.example"));
                break;
            case 5:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://wap.airline.example"));
                break;
            case 6:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://m.airline.example"));
                break;
            case 7:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://3g.airline.example"));
                break;
            case 8:
                intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:et@airline.example"));
                break;
            case 9:
                intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:ffp@airline.example"));
                break;
            case 10:
                intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:info@airline.example"));
                break;
            default:
                return;
        }
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent.
        this.activity.startActivity(intent);
    }
}
