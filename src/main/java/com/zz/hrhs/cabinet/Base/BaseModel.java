/*
 * Gives cancelResponse an empty body; subclasses must still implement encrypt.
 */
package com.zz.hrhs.cabinet.Base;

public abstract class BaseModel implements  IBaseModel{
    @Override
    public void cancelResponse() {

    }
}
