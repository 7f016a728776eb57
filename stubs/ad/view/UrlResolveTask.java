// Stand-in for a renamed internal of an ad SDK (the task that resolves a click URL; no served
// package has it under this name): just the request it holds.
package ad.view;

public class UrlResolveTask {
    public ResolveRequest request;
}
