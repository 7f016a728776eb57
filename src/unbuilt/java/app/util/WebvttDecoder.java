/*
 * Bundles several unrelated jobs in one class. The constructor used decides what owner and
 * delegate hold, and each method casts them to the types it needs, so a method works only on an
 * instance built for it. The mode-6 instance parses WebVTT bytes with a ParsableByteArray and a
 * WebvttCssParser, collecting style rules and then cues, and reports timed cue groups to an
 * Observer. Graph instances compute a spanning tree by repeatedly merging components along their
 * cheapest edges, or build a greedy vertex cover. The remaining methods fill an int array with
 * accepted values from ExpandingIntArray, test edges between indexed expressions, create marker
 * files, and run rating-dialog and task callbacks.
 */
package app.util;

import actions.DialogAction;

import text.Charsets;

import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import constants.ExprConstants;

import subtitle.CueGroup;
import subtitle.SubtitleParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.Checks;

import mathutil.MathUtils;

import playlist.Cue;

import expr.Expression;

import support.ParsingException;

import webvtt.CueParser;
import webvtt.CueTimeline;
import webvtt.WebvttCssParser;
import webvtt.WebvttCssStyle;
import webvtt.WebvttCue;
import webvtt.WebvttParserUtil;

import media.AdUtils;
import media.ColorParser;
import media.Observer;
import media.ParsableByteArray;
import media.ParserLog;

import app.calc.eval.Numerics;

import app.support.ConsentSettings;
import rating.EventTracker;
import app.support.RateDialogHelper;

import lambda.NoArgFunction;

import sets.DisjointSets;

import graph.Graph;

import nodes.GraphNode;

import app.graph3.EdgeSet;
import app.graph3.SpanningTree;

import app.util2.ToleranceDoubleComparator;

import markers.FileMarker;

import app.numeric.ExpandingIntArray;

import app.locale.AppUtils;

import callback.CleanupCallback;

import util.function.ObjectBiFunction;

public final class WebvttDecoder implements ObjectBiFunction, OnCompleteListener, SubtitleParser, CleanupCallback {
    /**
     * Shared by all instances and bumped once per GraphNode created in getVertexCover, so each new
     * node takes the next id.
     */
    public static int nodeCounter;
    /**
     * The first collaborator, whose type depends on the constructor, such as a Graph, a
     * ParsableByteArray, an Activity or a marker file name.
     */
    public final Object owner;
    /**
     * The second collaborator, read together with owner, such as the WebvttCssParser, a vertex
     * weight map, a comparator or a callback.
     */
    public final Object delegate;

    /**
     * Keeps the task source in owner so that onComplete can pass it to the delegate's remove call
     * once the task finishes.
     */
    public WebvttDecoder(zaad zaad, TaskCompletionSource taskCompletionSource) {
        this.delegate = zaad;
        this.owner = taskCompletionSource;
    }

    @Override
    public void runCleanup() {
        ConsentSettings.INSTANCE.setConsentGiven();
        EventTracker eventTracker = EventTracker.INSTANCE;
        StringDecoder.decode("", "");
        eventTracker.getClass();
    }

    @Override
    public void invokeCallback() {
        // Does nothing while a rate dialog is pending, because launchActivity raises that flag
        // before it shows the dialog.
        if (RateDialogHelper.pending) {
            return;
        }
        NoArgFunction noArgFunction = (NoArgFunction) this.delegate;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override
    public Object combine(Object first, Object second) {
        // first and second are Integer indexes into the Expression array in delegate. With 0 and
        // 2, it asks the graph in owner whether delegate[0] and delegate[2] are joined, and
        // answers with the True or False constant.
        Expression expression = ((Expression[]) this.delegate)[((Integer) first).intValue()];
        Expression expression2 = ((Expression[]) this.delegate)[((Integer) second).intValue()];
        return ((Graph) this.owner).containsEdge(expression, expression2) ? ExprConstants.True : ExprConstants.False;
    }

    @Override
    public void launchActivity() {
        // The flag is raised before the dialog is shown, so invokeCallback calls made in the
        // meantime return early.
        RateDialogHelper.pending = true;
        EventTracker eventTracker = EventTracker.INSTANCE;
        StringDecoder.decode("", "");
        eventTracker.getClass();
        DialogAction dialogAction = new DialogAction((NoArgFunction) this.delegate, 1);
        RateDialogHelper.showCustomDialog((Activity) this.owner, dialogAction);
        ConsentSettings.INSTANCE.setConsentGiven();
    }

    @Override
    public void runCallback() {
        // Unlike invokeCallback, this runs the callback whatever the pending flag says; a null
        // callback is skipped.
        NoArgFunction noArgFunction = (NoArgFunction) this.delegate;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override
    public void parseWebvtt(byte[] data, int offset, int length, Observer output) {
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.owner;
        // Limits reading to offset + length so that bytes after the slice are ignored, then starts
        // reading at offset.
        parsableByteArray.reset(offset + length, data);
        parsableByteArray.setPosition(offset);
        ArrayList styles = new ArrayList();
        try {
            WebvttParserUtil.validateHeader(parsableByteArray);
        } catch (ParsingException e) {
            // Wraps the checked parse error so that callers see an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        // Skip the remainder of the header block.
        do {
        } while (!TextUtils.isEmpty(parsableByteArray.readLine(Charsets.DEFAULT)));
        // Holds the cues found so far; a style block is accepted only while this list is empty.
        ArrayList cues = new ArrayList();
        while (true) {
            // Block types: 0 = end of input, 1 = note, 2 = style, 3 = cue.
            int blockStart = 0;
            int blockType = -1;
            while (blockType == -1) {
                // Remembers where the block starts. The first line is only peeked and the position
                // is restored below, so each branch rereads its block from the first line.
                blockStart = parsableByteArray.position;
                String line = parsableByteArray.readLine(Charsets.DEFAULT);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else if (line.startsWith("NOTE")) {
                    blockType = 1;
                } else {
                    blockType = 3;
                }
            }
            parsableByteArray.setPosition(blockStart);
            if (blockType == 0) {
                break;
            }
            if (blockType == 1) {
                // Skips the note up to the blank line that ends it, or to the end of input, since
                // TextUtils.isEmpty is also true for null.
                do {
                } while (!TextUtils.isEmpty(parsableByteArray.readLine(Charsets.DEFAULT)));
            } else if (blockType == 2) {
                // Every cue is parsed with the styles collected up to that point, so a style
                // arriving after a cue could never apply to it.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                // Consumes the STYLE line itself.
                parsableByteArray.readLine(Charsets.DEFAULT);
                WebvttCssParser webvttCssParser = (WebvttCssParser) this.delegate;
                StringBuilder sb = webvttCssParser.stringBuilder;
                sb.setLength(0);
                // The style body runs from here through the blank line that ends the block. The
                // CSS parser's own input is then reset over that range of the same data array.
                int styleStart = parsableByteArray.position;
                do {
                } while (!TextUtils.isEmpty(parsableByteArray.readLine(Charsets.DEFAULT)));
                byte[] styleData = parsableByteArray.data;
                int styleEnd = parsableByteArray.position;
                ParsableByteArray input = webvttCssParser.styleInput;
                input.reset(styleEnd, styleData);
                input.setPosition(styleStart);
                ArrayList blockStyles = new ArrayList();
                while (true) {
                    // Parses one rule per pass. The loop ends at the first rule that lacks a
                    // usable selector or an opening brace, and rules already read are kept.
                    WebvttCssParser.skipWhitespaceAndComments(input);
                    String selector;
                    if (input.bytesLeft() >= 5 && "".equals(input.readString(5, Charsets.DEFAULT))) {
                        int tokenStart = input.position;
                        String token = WebvttCssParser.parseNextToken(input, sb);
                        if (token == null) {
                            selector = null;
                        } else if ("{".equals(token)) {
                            input.setPosition(tokenStart);
                            selector = "";
                        } else {
                            if ("(".equals(token)) {
                                // Scan up to and including the closing parenthesis.
                                int selectorEnd = input.position;
                                int limit = input.limit;
                                boolean closed = false;
                                while (selectorEnd < limit && !closed) {
                                    closed = (char) input.data[selectorEnd] == ')';
                                    selectorEnd++;
                                }
                                // Takes the text between the opening parenthesis and the first
                                // closing one, trimmed, so (c.yellow) gives c.yellow. The closing
                                // parenthesis must then come back as the next token, or the
                                // selector is discarded.
                                selector = input.readString(selectorEnd - 1 - input.position, Charsets.DEFAULT).trim();
                            } else {
                                selector = null;
                            }
                            if (!")".equals(WebvttCssParser.parseNextToken(input, sb))) {
                                selector = null;
                            }
                        }
                    } else {
                        selector = null;
                    }
                    // A rule is read only when its selector is followed by an opening brace.
                    if (selector == null || !"{".equals(WebvttCssParser.parseNextToken(input, sb))) {
                        break;
                    }
                    WebvttCssStyle style = new WebvttCssStyle();
                    // An empty selector leaves every target field unset.
                    if (!"".equals(selector)) {
                        // Everything from the first [ onward is the voice part. Its captured group
                        // becomes targetVoice when VOICE_PATTERN matches, and the part is cut from
                        // the selector either way.
                        int voiceStart = selector.indexOf(91);
                        if (voiceStart != -1) {
                            Matcher matcher = WebvttCssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                            if (matcher.matches()) {
                                String voice = matcher.group(1);
                                voice.getClass();
                                style.targetVoice = voice;
                            }
                            selector = selector.substring(0, voiceStart);
                        }
                        int level = AdUtils.LEVEL;
                        // Splitting with limit -1 keeps empty trailing parts. For v#x.loud.red the
                        // parts are v#x, loud and red, which give tag v, id x and classes loud and
                        // red.
                        String[] parts = selector.split("\\.", -1);
                        String tagAndId = parts[0];
                        int idStart = tagAndId.indexOf(35);
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart);
                            style.targetId = tagAndId.substring(idStart + 1);
                        } else {
                            style.targetTag = tagAndId;
                        }
                        if (parts.length > 1) {
                            int partCount = parts.length;
                            Checks.checkArgument(partCount <= parts.length);
                            String[] classes = Arrays.copyOfRange(parts, 1, partCount);
                            style.targetClasses = new HashSet<>(Arrays.asList(classes));
                        }
                    }
                    // Reads declarations until a closing brace or the end of input. Each lookahead
                    // token is unread, so every declaration is parsed from its own start.
                    boolean blockEnded = false;
                    String endToken = null;
                    while (!blockEnded) {
                        int declarationStart = input.position;
                        endToken = WebvttCssParser.parseNextToken(input, sb);
                        blockEnded = endToken == null || "}".equals(endToken);
                        if (!blockEnded) {
                            input.setPosition(declarationStart);
                            WebvttCssParser.skipWhitespaceAndComments(input);
                            String property = WebvttCssParser.parsePropertyName(input, sb);
                            // A declaration needs a non-empty property name followed by a colon;
                            // otherwise it is ignored and scanning resumes from the current
                            // position.
                            if (!"".equals(property) && ":".equals(WebvttCssParser.parseNextToken(input, sb))) {
                                WebvttCssParser.skipWhitespaceAndComments(input);
                                StringBuilder valueBuilder = new StringBuilder();
                                boolean valueEnded = false;
                                // Joins value tokens until a semicolon or closing brace, which is
                                // unread. Reaching the end of input first gives a null value, and
                                // the declaration is dropped.
                                while (true) {
                                    String value;
                                    if (!valueEnded) {
                                        int valueTokenStart = input.position;
                                        String valueToken = WebvttCssParser.parseNextToken(input, sb);
                                        if (valueToken != null) {
                                            if (!"}".equals(valueToken) && !";".equals(valueToken)) {
                                                valueBuilder.append(valueToken);
                                            } else {
                                                input.setPosition(valueTokenStart);
                                                valueEnded = true;
                                            }
                                            continue;
                                        }
                                        value = null;
                                    } else {
                                        value = valueBuilder.toString();
                                    }
                                    if (value != null && !"".equals(value)) {
                                        // A semicolon terminator is consumed, while a closing
                                        // brace is unread so that the declaration loop sees it and
                                        // ends the rule.
                                        int terminatorStart = input.position;
                                        String terminator = WebvttCssParser.parseNextToken(input, sb);
                                        if (!";".equals(terminator)) {
                                            if (!"}".equals(terminator)) {
                                                break;
                                            }
                                            input.setPosition(terminatorStart);
                                        }
                                        // Properties not listed here, and values not recognised,
                                        // leave the style unchanged.
                                        if ("color".equals(property)) {
                                            style.fontColor = ColorParser.parseColor(value, true);
                                            style.hasFontColor = true;
                                        } else if ("background-color".equals(property)) {
                                            style.backgroundColor = ColorParser.parseColor(value, true);
                                            style.hasBackgroundColor = true;
                                        } else if ("ruby-position".equals(property)) {
                                            // over maps to 1 and under maps to 2; any other value
                                            // keeps the default.
                                            if ("over".equals(value)) {
                                                style.rubyPosition = 1;
                                            } else if ("under".equals(value)) {
                                                style.rubyPosition = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            // True for all, or for any value that starts with
                                            // digits.
                                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                style.underline = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            style.fontFamily = Numerics.toLowerCaseAscii(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                style.bold = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                style.italic = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // The value is lower-cased before matching, and a
                                            // value that does not match is logged and ignored.
                                            // Group 1 is parsed as the size and group 2 picks the
                                            // unit code (% as 3, em as 2, px as 1), so groups 80
                                            // and % give size 80 with unit 3.
                                            String lowerCaseValue = Numerics.toLowerCaseAscii(value);
                                            Matcher matcher = WebvttCssParser.FONT_SIZE_PATTERN.matcher(lowerCaseValue);
                                            if (!matcher.matches()) {
                                                ParserLog.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            } else {
                                                String unit = matcher.group(2);
                                                unit.getClass();
                                                switch (unit) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        // Any other unit the pattern captures ends parsing
                                                        // with an exception.
                                                        throw new IllegalStateException();
                                                }
                                                String size = matcher.group(1);
                                                size.getClass();
                                                style.fontSize = Float.parseFloat(size);
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Only rules closed by a brace are kept; a rule cut off by the end of input is
                    // dropped.
                    if ("}".equals(endToken)) {
                        blockStyles.add(style);
                    }
                }
                // Rules from every style block build up in styles, and every cue parse receives
                // them.
                styles.addAll(blockStyles);
            } else if (blockType == 3) {
                Charset charset = Charsets.DEFAULT;
                // A cue starts either with its timing line or with an identifier line followed by
                // the timing line. In the second case the identifier is trimmed and passed to
                // parseCue.
                String firstLine = parsableByteArray.readLine(charset);
                WebvttCue cue;
                if (firstLine == null) {
                    cue = null;
                } else {
                    Pattern headerPattern = CueParser.HEADER_PATTERN;
                    Matcher matcher = headerPattern.matcher(firstLine);
                    if (matcher.matches()) {
                        cue = CueParser.parseCue(null, matcher, parsableByteArray, styles);
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        String secondLine = parsableByteArray.readLine(charset);
                        if (secondLine != null) {
                            Matcher headerMatcher = headerPattern.matcher(secondLine);
                            if (headerMatcher.matches()) {
                                cue = CueParser.parseCue(firstLine.trim(), headerMatcher, parsableByteArray, styles);
                            } else {
                                // A block that matches neither layout produces no cue.
                                cue = null;
                            }
                        } else {
                            cue = null;
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
        // Each event time that has active cues becomes a group lasting until the next event time.
        // Event times 1000, 2000 and 4000, with cues active at the first two, give groups of
        // duration 1000 and 2000.
        CueTimeline cueTimeline = new CueTimeline(cues);
        for (int i = 0; i < cueTimeline.getEventTimeCount(); i++) {
            long time = cueTimeline.getEventTime(i);
            List<Cue> cueList = cueTimeline.getCues(time);
            if (!cueList.isEmpty()) {
                // Active cues at the final event time have no later time to end them, and this is
                // treated as an invalid state.
                if (i == cueTimeline.getEventTimeCount() - 1) {
                    throw new IllegalStateException();
                }
                long duration = cueTimeline.getEventTime(i + 1) - cueTimeline.getEventTime(i);
                output.accept(new CueGroup(cueList, time, duration));
            }
        }
    }

    /**
     * Sets primes[0] to 2, then walks ExpandingIntArray from index 1 and keeps each value whose
     * residueSign with n is not negative, until count entries are filled. It returns only when
     * found reaches count exactly, so count must be at least 2 and primes needs count slots. With
     * count 3, it stores 2 and the first two accepted values.
     */
    public void collectPrimes(int count, BigInteger n, int[] primes) {
        primes[0] = 2;
        int index = 1;
        int found = 1;
        while (true) {
            int prime = ((ExpandingIntArray) this.owner).get(index);
            ((AppUtils) this.delegate).getClass();
            if (AppUtils.residueSign(n, prime) >= 0) {
                primes[found] = prime;
                if (++found == count) {
                    return;
                }
            }
            index++;
        }
    }

    /**
     * Creates an empty file named by owner in the marker directory. An existing file is left as it
     * is, since createNewFile only creates missing files, and an IOException is logged rather than
     * thrown.
     */
    public void createMarker() {
        String name = (String) this.owner;
        try {
            FileMarker fileMarker = (FileMarker) this.delegate;
            fileMarker.getClass();
            new File(fileMarker.directory, name).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(name), e);
        }
    }

    public SpanningTree getSpanningTree() {
        LinkedHashSet edges = new LinkedHashSet<>();
        HashMap edgeIndices = new HashMap<>();
        Graph graph = (Graph) this.owner;
        int i = 0;
        // Numbers the edges in iteration order. Equal-weight candidates go to the lower number, so
        // every component applies the same preference.
        for (Object edge : graph.edgeSet()) {
            edgeIndices.put(edge, i);
            i++;
        }
        // Starts with every vertex in its own set.
        DisjointSets disjointSets = new DisjointSets(graph.vertexSet());
        LinkedHashMap cheapestEdges = new LinkedHashMap<>();
        double weight = 0.0;
        // Each round picks the cheapest edge leaving every component and merges along it.
        do {
            cheapestEdges.clear();
            for (Object edge : graph.edgeSet()) {
                // Edges inside one component are ignored; each crossing edge competes to be the
                // best candidate for both of its components.
                Object sourceRoot = disjointSets.find(graph.getEdgeSource(edge));
                Object targetRoot = disjointSets.find(graph.getEdgeTarget(edge));
                if (sourceRoot.equals(targetRoot)) {
                    continue;
                }
                double edgeWeight = graph.getEdgeWeight(edge);
                Object sourceBest = cheapestEdges.get(sourceRoot);
                ToleranceDoubleComparator comparator = (ToleranceDoubleComparator) this.delegate;
                if (sourceBest == null) {
                    cheapestEdges.put(sourceRoot, edge);
                } else {
                    double bestWeight = graph.getEdgeWeight(sourceBest);
                    Double first = edgeWeight;
                    Double second = bestWeight;
                    comparator.getClass();
                    // The comparator decides the order, and a 0 result falls back to the edge
                    // numbering.
                    int compare = comparator.compare(first, second);
                    if (compare < 0
                            || compare == 0 && ((Integer) edgeIndices.get(edge)).intValue() < ((Integer) edgeIndices.get(sourceBest)).intValue()) {
                        cheapestEdges.put(sourceRoot, edge);
                    }
                }
                Object targetBest = cheapestEdges.get(targetRoot);
                if (targetBest == null) {
                    cheapestEdges.put(targetRoot, edge);
                } else {
                    double bestWeight = graph.getEdgeWeight(targetBest);
                    Double first = edgeWeight;
                    Double second = bestWeight;
                    comparator.getClass();
                    int compare = comparator.compare(first, second);
                    if (compare < 0
                            || compare == 0 && ((Integer) edgeIndices.get(edge)).intValue() < ((Integer) edgeIndices.get(targetBest)).intValue()) {
                        cheapestEdges.put(targetRoot, edge);
                    }
                }
            }
            // Merges along each chosen edge. An edge already used for its other component, or made
            // internal by an earlier merge this round, now has equal roots and is skipped, so it
            // is added and weighed once.
            for (Object component : cheapestEdges.keySet()) {
                Object edge = cheapestEdges.get(component);
                Object sourceRoot = disjointSets.find(graph.getEdgeSource(edge));
                Object targetRoot = disjointSets.find(graph.getEdgeTarget(edge));
                if (sourceRoot.equals(targetRoot)) {
                    continue;
                }
                edges.add(edge);
                weight += graph.getEdgeWeight(edge);
                Map parents = (LinkedHashMap) disjointSets.parents;
                if (!parents.containsKey(sourceRoot) || !parents.containsKey(targetRoot)) {
                    throw new IllegalArgumentException("elements must be contained in given set");
                }
                Object root1 = disjointSets.find(sourceRoot);
                Object root2 = disjointSets.find(targetRoot);
                if (root1.equals(root2)) {
                    continue;
                }
                HashMap ranks = (HashMap) disjointSets.ranks;
                int rank1 = (Integer) ranks.get(root1);
                int rank2 = (Integer) ranks.get(root2);
                // Union by rank puts the lower-ranked root under the higher one. On a tie, root2
                // goes under root1 and root1's rank rises by one, so ranks 1 and 1 give root1 rank
                // 2.
                if (rank1 > rank2) {
                    parents.put(root2, root1);
                    continue;
                }
                if (rank1 < rank2) {
                    parents.put(root1, root2);
                    continue;
                }
                parents.put(root2, root1);
                rank1++;
                ranks.put(root1, rank1);
            }
        } while (!cheapestEdges.isEmpty());
        // The loop ends in the first round where no edge crosses components, so a disconnected
        // graph yields one tree per component, and weight is the sum of the chosen edges.
        return new SpanningTree<>(edges, weight);
    }

    /**
     * Builds a node for each vertex that has an edge, weighted from the delegate map, and links
     * both ends of every edge. It then repeatedly moves the first node of the sorted queue into
     * the cover and removes that node's edges from its neighbors, so isolated vertices never
     * appear in the cover.
     */
    public EdgeSet getVertexCover() {
        LinkedHashSet cover = new LinkedHashSet<>();
        HashMap nodes = new HashMap<>();
        Graph graph = (Graph) this.owner;
        HashMap weights = (HashMap) this.delegate;
        for (Object vertex : graph.vertexSet()) {
            if (graph.degreeOf(vertex) > 0) {
                // Ids come from the shared nodeCounter.
                nodes.put(vertex, new GraphNode<>(nodeCounter++, vertex, (Double) weights.get(vertex)));
            }
        }
        for (Object edge : graph.edgeSet()) {
            GraphNode sourceNode = (GraphNode) nodes.get(graph.getEdgeSource(edge));
            GraphNode targetNode = (GraphNode) nodes.get(graph.getEdgeTarget(edge));
            sourceNode.addNeighbor(targetNode);
            targetNode.addNeighbor(sourceNode);
        }
        TreeSet queue = new TreeSet<>();
        // The queue is ordered by GraphNode's own comparison.
        queue.addAll(nodes.values());
        while (!queue.isEmpty()) {
            // Every node polled from the queue joins the cover.
            GraphNode node = (GraphNode) queue.pollFirst();
            for (GraphNode neighbor : (Set<GraphNode>) node.neighbors.keySet()) {
                // Skips the node's own entry when it appears among its neighbors.
                if (neighbor == node) {
                    continue;
                }
                // The neighbor leaves the queue before its degree changes and is put back only
                // while its degree stays positive, so a neighbor whose edges are all covered is
                // never polled into the cover.
                queue.remove(neighbor);
                int degree = neighbor.degree;
                LinkedHashMap neighbors = neighbor.neighbors;
                // Subtracts the Integer stored for node in the neighbor's map and then removes
                // that entry, so all edges between the two are dropped at once.
                neighbor.degree = degree - ((Integer) neighbors.get(node)).intValue();
                neighbors.remove(node);
                if (neighbor.degree > 0) {
                    queue.add(neighbor);
                }
            }
            Object vertex = node.vertex;
            cover.add(vertex);
            ((Double) weights.get(vertex)).getClass();
        }
        return new EdgeSet<>(cover);
    }

    @Override
    public void onComplete(Task task) {
        ((zaad) this.delegate).b.remove((TaskCompletionSource) this.owner);
    }

    /**
     * Stores both collaborators as given, for methods that only read owner and delegate, such as
     * combine or createMarker.
     */
    public WebvttDecoder(Object owner, Object delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Mode 6 prepares the pair used by parseWebvtt; any other mode prepares collectPrimes with the
     * ExpandingIntArray instance and an AppUtils.
     */
    public WebvttDecoder(int mode) {
        switch (mode) {
            case 6:
                this.owner = new ParsableByteArray();
                this.delegate = new WebvttCssParser();
                return;
            default:
                this.owner = ExpandingIntArray.INSTANCE;
                this.delegate = new AppUtils(13);
                return;
        }
    }

    /**
     * Mode 7 sets up getVertexCover: the graph must be non-null and undirected, and every vertex
     * gets weight 1.0. Any other mode sets up getSpanningTree with a ToleranceDoubleComparator.
     */
    public WebvttDecoder(Graph graph, int mode) {
        switch (mode) {
            case 7:
                {
                    if (graph == null) {
                        throw new NullPointerException("Graph cannot be null");
                    }
                    if (!graph.getType().isUndirected()) {
                        throw new IllegalArgumentException("Graph must be undirected");
                    }
                    this.owner = graph;
                    HashMap weights = new HashMap<>();
                    for (Object vertex : graph.vertexSet()) {
                        // put returns a previous value only if the vertex set yields the same
                        // vertex twice, and that case is rejected.
                        if (weights.put(vertex, 1.0) != null) {
                            throw new IllegalStateException("Duplicate key");
                        }
                    }
                    this.delegate = weights;
                    return;
                }
            default:
                MathUtils.unwrapValue(graph, "Graph cannot be null");
                this.owner = graph;
                this.delegate = new ToleranceDoubleComparator();
                return;
        }
    }

    /**
     * Keeps the activity for launchActivity and the callback for invokeCallback and runCallback.
     */
    public WebvttDecoder(Activity activity, String str, NoArgFunction noArgFunction) {
        this.owner = activity;
        this.delegate = noArgFunction;
    }
}
