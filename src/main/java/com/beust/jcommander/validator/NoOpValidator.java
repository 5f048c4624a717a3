/*
 * A value validator whose validate method accepts every parameter name and value and never throws.
 */
package com.beust.jcommander.validator;

import com.beust.jcommander.IValueValidator;
import com.beust.jcommander.ParameterException;

public class NoOpValidator<T> implements IValueValidator<T> {

    @Override
    public void validate(String name, T value) throws ParameterException {

    }

}
