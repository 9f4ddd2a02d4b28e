package com.ixvovo.mmrmbase.model.local;

/**
 * One section of a registration form (the required or the optional step), as the form config
 * holds it.
 */
public class RegistrationFormSection extends FormSettingDataSection {
}
