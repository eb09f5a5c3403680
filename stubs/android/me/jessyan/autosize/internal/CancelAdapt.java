// Stand-in for me.jessyan:autosize's CancelAdapt marker interface (the library is not served here; nothing adapts).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
