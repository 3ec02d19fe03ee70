// Stand-in for the AwesomeValidation library (no registry serves it): only the style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
