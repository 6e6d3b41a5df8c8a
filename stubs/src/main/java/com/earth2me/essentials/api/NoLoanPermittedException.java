// Stand-in for the economy plug-in's API exception of that name.
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
}
