// Stand-in for the economy plug-in's API exception of that name.
package net.ess3.api;

public class MaxMoneyException extends Exception {
}
