/*
 * Gives every model subclass the application's ExperienceScheduler and that scheduler's Context,
 * both fetched when the instance is constructed.
 */
package com.dordanex.model.base;

import android.content.Context;

import com.dordanex.DordanexApplication;
import com.dordanex.util.ExperienceScheduler;

public abstract class BaseModel {
    protected ExperienceScheduler appComponent;

    protected Context context;

    public BaseModel() {
        super();

        appComponent = DordanexApplication.getMapManager();
        context = appComponent.getContext();
    }
}
