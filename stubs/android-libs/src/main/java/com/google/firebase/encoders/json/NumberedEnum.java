// Stand-in for firebase-encoders-json 18.0.1's NumberedEnum (com.google.firebase.encoders.json), which
// no registry here serves (only 18.0.0 is at hand): firebase-sessions, which Crashlytics needs, tags
// its enums with it when it describes the app.
package com.google.firebase.encoders.json;

public interface NumberedEnum {
    int getNumber();
}
