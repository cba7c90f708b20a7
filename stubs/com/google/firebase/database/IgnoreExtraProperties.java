// Stand-in for Firebase Realtime Database's @IgnoreExtraProperties: marks a model class whose
// stored nodes may hold keys it has no field for. Writing such a class works the same either way.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
