/*
 * Stand-in for the native CAD kernel libMyKern.so, which is not available.
 * Written from the callers of com.TalleRio.Lib.MdrawLib; only the natives the app calls.
 * It keeps an in-memory model (layers, block definitions, line types and entities, one id
 * counter for all, ids never reused), a view transform, a snapshot undo/redo stack, and saves
 * and opens a plain DXF subset (layers, line types, blocks with ATTDEF, points, lines, texts,
 * inserts, images). It draws nothing. mdrawCheckVerificationCode refuses every code.
 * Strings are kept as UTF-8 and handed back to Java as UCS-4 big-endian bytes.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <locale.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_TalleRio_Lib_MdrawLib_##name

enum { K_ENT, K_LAYER, K_BLOCK, K_LTYPE };

typedef struct { int item; char *att, *val; } SItem;
typedef struct { int item, val; } LItem;
typedef struct {
	int id, kind, type, layer, sel;
	double h;
	int npt; double *pt;
	int ns; SItem *s;
	int nl; LItem *l;
} Obj;
typedef struct { int n; Obj *o; int cur; } Model;

#define NUNDO 32
static Model M, U[NUNDO], R[NUNDO];
static int nu, nr, g_id, g_level, g_snapped, g_modified;
static int g_tool, g_def[128] = { [1] = 0xFFFFFF };
static double g_defr[128], g_toolval;
static char *g_toolstr;
static int vw = 1280, vh = 800;
static double vs = 1, vcx = 640, vcy = 400;	/* units per pixel, drawing point at the view centre */

/* ---------- model ---------- */

static Obj *find(Model *m, int id)
{
	for (int i = 0; i < m->n; i++)
		if (m->o[i].id == id) return &m->o[i];
	return NULL;
}

static Obj *add(Model *m, int kind, int type)
{
	m->o = realloc(m->o, (m->n + 1) * sizeof(Obj));
	Obj *o = &m->o[m->n++];
	memset(o, 0, sizeof(Obj));
	o->id = ++g_id; o->kind = kind; o->type = type; o->layer = m->cur; o->h = 1;
	return o;
}

static void addpt(Obj *o, double x, double y, double z)
{
	o->pt = realloc(o->pt, (o->npt + 1) * 3 * sizeof(double));
	o->pt[o->npt * 3] = x; o->pt[o->npt * 3 + 1] = y; o->pt[o->npt * 3 + 2] = z;
	o->npt++;
}

static char *trimdup(const char *s)
{
	while (*s == ' ') s++;
	size_t n = strlen(s);
	while (n > 0 && s[n - 1] == ' ') n--;
	return strndup(s, n);
}

static SItem *find_s(Obj *o, int item, const char *att)
{
	char *a = trimdup(att ? att : "");
	SItem *r = NULL;
	for (int i = 0; i < o->ns && !r; i++)
		if (o->s[i].item == item && !strcmp(o->s[i].att, a)) r = &o->s[i];
	free(a);
	return r;
}

static void set_s(Obj *o, int item, const char *att, const char *val)
{
	SItem *s = find_s(o, item, att);
	if (!s) {
		o->s = realloc(o->s, (o->ns + 1) * sizeof(SItem));
		s = &o->s[o->ns++];
		s->item = item; s->att = trimdup(att ? att : ""); s->val = NULL;
	}
	free(s->val);
	s->val = strdup(val ? val : "");
}

static const char *get_s(Obj *o, int item, const char *att)
{
	SItem *s = o ? find_s(o, item, att) : NULL;
	return s ? s->val : "";
}

static void set_l(Obj *o, int item, int val)
{
	for (int i = 0; i < o->nl; i++)
		if (o->l[i].item == item) { o->l[i].val = val; return; }
	o->l = realloc(o->l, (o->nl + 1) * sizeof(LItem));
	o->l[o->nl].item = item; o->l[o->nl++].val = val;
}

static int get_l(Obj *o, int item)
{
	for (int i = 0; o && i < o->nl; i++)
		if (o->l[i].item == item) return o->l[i].val;
	return 0;
}

static void obj_free(Obj *o)
{
	for (int i = 0; i < o->ns; i++) { free(o->s[i].att); free(o->s[i].val); }
	free(o->s); free(o->l); free(o->pt);
}

static void model_free(Model *m)
{
	for (int i = 0; i < m->n; i++) obj_free(&m->o[i]);
	free(m->o);
	memset(m, 0, sizeof(Model));
}

static Model model_copy(Model *m)
{
	Model c = *m;
	c.o = malloc((m->n + 1) * sizeof(Obj));
	for (int i = 0; i < m->n; i++) {
		Obj *d = &c.o[i], *s = &m->o[i];
		*d = *s;
		d->pt = malloc(s->npt * 3 * sizeof(double) + 1);
		memcpy(d->pt, s->pt, s->npt * 3 * sizeof(double));
		d->l = malloc(s->nl * sizeof(LItem) + 1);
		memcpy(d->l, s->l, s->nl * sizeof(LItem));
		d->s = malloc(s->ns * sizeof(SItem) + 1);
		for (int k = 0; k < s->ns; k++) {
			d->s[k].item = s->s[k].item;
			d->s[k].att = strdup(s->s[k].att); d->s[k].val = strdup(s->s[k].val);
		}
	}
	return c;
}

static void delete_at(Model *m, int i)
{
	obj_free(&m->o[i]);
	memmove(&m->o[i], &m->o[i + 1], (m->n - i - 1) * sizeof(Obj));
	m->n--;
}

static Obj *layer_by_name(Model *m, const char *name)
{
	for (int i = 0; i < m->n; i++)
		if (m->o[i].kind == K_LAYER && !strcmp(get_s(&m->o[i], -310, ""), name)) return &m->o[i];
	return NULL;
}

static Obj *new_layer(Model *m, const char *name, int color, int width)
{
	Obj *o = add(m, K_LAYER, 100);
	o->layer = 0;
	set_s(o, -310, "", name);
	set_s(o, -322, "", "Continuous");
	set_l(o, -251, color); set_l(o, -252, 1); set_l(o, -253, 0); set_l(o, -255, width);
	return o;
}

static void model_new(Model *m)
{
	model_free(m);
	Obj *lt = add(m, K_LTYPE, 256);
	set_s(lt, -304, "", "Continuous");
	set_s(lt, -305, "", "Solid line");
	m->cur = new_layer(m, "0", 0xFFFFFF, 0)->id;
}

static void clear_undo(void)
{
	while (nu > 0) model_free(&U[--nu]);
	while (nr > 0) model_free(&R[--nr]);
}

/* Called before every change: one undo step per change, or per ModifyBegin bracket. */
static void touch(void)
{
	if (g_level == 0 || !g_snapped) {
		if (nu == NUNDO) { model_free(&U[0]); memmove(U, U + 1, (NUNDO - 1) * sizeof(Model)); nu--; }
		U[nu++] = model_copy(&M);
		while (nr > 0) model_free(&R[--nr]);
		g_snapped = g_level > 0;
	}
	g_modified = 1;
}

static Obj *new_ent(int type)
{
	touch();
	Obj *o = add(&M, K_ENT, type);
	set_l(o, -200, g_def[1]);
	return o;
}

static int resolve(int id) { return id == -18 ? M.cur : id; }

static void reset_view(int w, int h)
{
	vw = w; vh = h; vs = 1; vcx = w / 2.0; vcy = h / 2.0;
}

static void zoomall(void)
{
	double x0 = 0, y0 = 0, x1 = 0, y1 = 0;
	int any = 0;
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		for (int k = 0; o->kind == K_ENT && k < o->npt; k++) {
			double x = o->pt[k * 3], y = o->pt[k * 3 + 1];
			if (!any || x < x0) x0 = x;
			if (!any || x > x1) x1 = x;
			if (!any || y < y0) y0 = y;
			if (!any || y > y1) y1 = y;
			any = 1;
		}
	}
	if (!any) return;
	vcx = (x0 + x1) / 2; vcy = (y0 + y1) / 2;
	double sx = (x1 - x0) / (vw > 0 ? vw : 1), sy = (y1 - y0) / (vh > 0 ? vh : 1);
	double s = (sx > sy ? sx : sy) * 1.1;
	if (s > 0) vs = s;
}

/* ---------- strings ---------- */

static char *jstr(JNIEnv *env, jstring js)
{
	if (!js) return strdup("");
	jsize n = (*env)->GetStringLength(env, js);
	const jchar *c = (*env)->GetStringChars(env, js, NULL);
	char *out = malloc(n * 3 + 1), *p = out;
	for (jsize i = 0; i < n; i++) {
		unsigned u = c[i];
		if (u >= 0xD800 && u < 0xDC00 && i + 1 < n && c[i + 1] >= 0xDC00 && c[i + 1] < 0xE000)
			u = 0x10000 + ((u - 0xD800) << 10) + (c[++i] - 0xDC00);
		if (u < 0x80) *p++ = u;
		else if (u < 0x800) { *p++ = 0xC0 | u >> 6; *p++ = 0x80 | (u & 63); }
		else if (u < 0x10000) { *p++ = 0xE0 | u >> 12; *p++ = 0x80 | (u >> 6 & 63); *p++ = 0x80 | (u & 63); }
		else { *p++ = 0xF0 | u >> 18; *p++ = 0x80 | (u >> 12 & 63); *p++ = 0x80 | (u >> 6 & 63); *p++ = 0x80 | (u & 63); }
	}
	*p = 0;
	(*env)->ReleaseStringChars(env, js, c);
	return out;
}

/* UTF-8 -> UCS-4 big-endian bytes */
static jbyteArray ucs4(JNIEnv *env, const char *s)
{
	size_t n = strlen(s), k = 0;
	unsigned char *b = malloc(n * 4 + 1);
	const unsigned char *p = (const unsigned char *)s;
	while (*p) {
		unsigned u = *p++;
		int more = u >= 0xF0 ? 3 : u >= 0xE0 ? 2 : u >= 0xC0 ? 1 : 0;
		if (more) u &= 0x3F >> more;
		for (; more > 0 && (*p & 0xC0) == 0x80; more--) u = u << 6 | (*p++ & 63);
		b[k++] = u >> 24; b[k++] = u >> 16; b[k++] = u >> 8; b[k++] = u;
	}
	jbyteArray a = (*env)->NewByteArray(env, k);
	(*env)->SetByteArrayRegion(env, a, 0, k, (jbyte *)b);
	free(b);
	return a;
}

static jdoubleArray darr(JNIEnv *env, const double *v, int n)
{
	jdoubleArray a = (*env)->NewDoubleArray(env, n);
	(*env)->SetDoubleArrayRegion(env, a, 0, n, v);
	return a;
}

/* ---------- DXF ---------- */

static int rgb_swap(int c) { return (c & 0xFF) << 16 | (c & 0xFF00) | (c >> 16 & 0xFF); }

/* shortest of %.15g / %.17g that reads back exactly */
static void put_num(FILE *f, int code, double v)
{
	char b[32];
	snprintf(b, sizeof b, "%.15g", v);
	if (strtod(b, NULL) != v) snprintf(b, sizeof b, "%.17g", v);
	fprintf(f, "%3d\n%s\n", code, b);
}

static void put_pt(FILE *f, Obj *o, int k, int code)
{
	for (int i = 0; i < 3; i++) put_num(f, code + i * 10, o->pt[k * 3 + i]);
}

static void put_head(FILE *f, const char *type, Obj *o)
{
	fprintf(f, "  0\n%s\n  8\n%s\n", type, get_s(find(&M, o->layer), -310, ""));
}

static void put_tail(FILE *f, Obj *o)
{
	fprintf(f, "420\n%d\n", rgb_swap(get_l(o, -200)));
	const char *xd = get_s(o, -302, "");
	if (*xd) fprintf(f, "1001\nSURVEY\n1000\n%s\n", xd);
}

static int save_dxf(const char *path)
{
	FILE *f = fopen(path, "w");
	if (!f) return -1;
	fprintf(f, "  0\nSECTION\n  2\nTABLES\n  0\nTABLE\n  2\nLTYPE\n");
	for (int i = 0; i < M.n; i++)
		if (M.o[i].kind == K_LTYPE)
			fprintf(f, "  0\nLTYPE\n  2\n%s\n  3\n%s\n", get_s(&M.o[i], -304, ""), get_s(&M.o[i], -305, ""));
	fprintf(f, "  0\nENDTAB\n  0\nTABLE\n  2\nLAYER\n");
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (o->kind != K_LAYER) continue;
		fprintf(f, "  0\nLAYER\n  2\n%s\n  6\n%s\n 70\n%d\n 62\n%d\n420\n%d\n370\n%d\n",
			get_s(o, -310, ""), get_s(o, -322, ""), get_l(o, -253) ? 4 : 0,
			get_l(o, -252) ? 7 : -7, rgb_swap(get_l(o, -251)), get_l(o, -255));
	}
	fprintf(f, "  0\nENDTAB\n  0\nENDSEC\n  0\nSECTION\n  2\nBLOCKS\n");
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (o->kind != K_BLOCK) continue;
		fprintf(f, "  0\nBLOCK\n  2\n%s\n", get_s(o, -301, ""));
		if (o->npt) put_pt(f, o, 0, 10);
		for (int k = 0; k < o->ns; k++)
			if (o->s[k].item == 0)
				fprintf(f, "  0\nATTDEF\n  2\n%s\n  1\n%s\n", o->s[k].att, o->s[k].val);
		fprintf(f, "  0\nENDBLK\n");
	}
	fprintf(f, "  0\nENDSEC\n  0\nSECTION\n  2\nENTITIES\n");
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (o->kind != K_ENT || o->npt == 0) continue;
		switch (o->type) {
		case 0: put_head(f, "POINT", o); put_pt(f, o, 0, 10); put_tail(f, o); break;
		case 13:
			put_head(f, "TEXT", o); put_pt(f, o, 0, 10);
			put_num(f, 40, o->h); fprintf(f, "  1\n%s\n", get_s(o, -301, "")); put_tail(f, o); break;
		case 22:
			put_head(f, "INSERT", o);
			fprintf(f, "  2\n%s\n", get_s(o, -301, "")); put_pt(f, o, 0, 10); put_tail(f, o); break;
		case 23: put_head(f, "IMAGE", o); put_pt(f, o, 0, 10); break;
		default:	/* lines, polyline segments and polygons are written as LINEs */
			for (int k = 0; k + 1 < o->npt + (o->type == 30); k++) {
				put_head(f, "LINE", o); put_pt(f, o, k, 10); put_pt(f, o, (k + 1) % o->npt, 11); put_tail(f, o);
			}
		}
	}
	fprintf(f, "  0\nENDSEC\n  0\nEOF\n");
	return fclose(f) ? -1 : 0;
}

typedef struct {
	char type[32], *n2, *s1, *s3, *s6, *s8, *xd;
	double p[6], h;
	int f70, c62, c420, w370, has420, survey;
} Rec;

static void rset(char **p, const char *v) { free(*p); *p = strdup(v); }

static void rec_clear(Rec *r)
{
	free(r->n2); free(r->s1); free(r->s3); free(r->s6); free(r->s8); free(r->xd);
	memset(r, 0, sizeof(Rec));
	r->c62 = 7; r->h = 1;
}

static void commit(Model *m, Rec *r, char *sec, int *blk)
{
	static const int aci[8] = { 0, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFFFF00, 0xFF0000, 0xFF00FF, 0xFFFFFF };
	const char *t = r->type, *n2 = r->n2 ? r->n2 : "";
	Obj *o;
	if (!strcmp(t, "SECTION")) snprintf(sec, 32, "%s", n2);
	else if (!strcmp(t, "ENDSEC")) sec[0] = 0;
	else if (!strcmp(sec, "TABLES") && !strcmp(t, "LTYPE")) {
		o = add(m, K_LTYPE, 256);
		set_s(o, -304, "", n2); set_s(o, -305, "", r->s3);
	} else if (!strcmp(sec, "TABLES") && !strcmp(t, "LAYER") && !layer_by_name(m, n2)) {
		int a = abs(r->c62);
		o = new_layer(m, n2, r->has420 ? rgb_swap(r->c420) : a < 8 ? aci[a] : 0xFFFFFF, r->w370 > 0 ? r->w370 : 0);
		if (r->s6) set_s(o, -322, "", r->s6);
		set_l(o, -252, r->c62 >= 0); set_l(o, -253, (r->f70 & 4) != 0);
	} else if (!strcmp(sec, "BLOCKS") && !strcmp(t, "BLOCK")) {
		o = add(m, K_BLOCK, 101);
		set_s(o, -301, "", n2); addpt(o, r->p[0], r->p[1], r->p[2]);
		*blk = o->id;
	} else if (!strcmp(sec, "BLOCKS") && !strcmp(t, "ATTDEF") && *blk) {
		set_s(find(m, *blk), 0, n2, r->s1);
	} else if (!strcmp(t, "ENDBLK")) *blk = 0;
	else if (!strcmp(sec, "ENTITIES")) {
		int type = !strcmp(t, "POINT") ? 0 : !strcmp(t, "LINE") ? 1 : !strcmp(t, "TEXT") ? 13
			: !strcmp(t, "INSERT") ? 22 : !strcmp(t, "IMAGE") ? 23 : -1;
		if (type < 0) return;
		Obj *ly = r->s8 && *r->s8 ? layer_by_name(m, r->s8) : NULL;
		int lid = ly ? ly->id : r->s8 && *r->s8 ? new_layer(m, r->s8, 0xFFFFFF, 0)->id : m->cur;
		o = add(m, K_ENT, type);
		o->layer = lid; o->h = r->h;
		set_l(o, -200, r->has420 ? rgb_swap(r->c420) : g_def[1]);
		addpt(o, r->p[0], r->p[1], r->p[2]);
		if (type == 1) addpt(o, r->p[3], r->p[4], r->p[5]);
		if (type == 13) set_s(o, -301, "", r->s1);
		if (type == 22) set_s(o, -301, "", n2);
		if (r->xd) set_s(o, -302, "", r->xd);
	}
}

static int open_dxf(const char *path, Model *m)
{
	FILE *f = fopen(path, "r");
	if (!f) return -1;
	char *code = NULL, *val = NULL, sec[32] = "";
	size_t cn = 0, vn = 0;
	int blk = 0, first = 1;
	Rec r;
	memset(&r, 0, sizeof r);
	rec_clear(&r);
	while (getline(&code, &cn, f) > 0 && getline(&val, &vn, f) > 0) {
		char *v = val;
		v[strcspn(v, "\r\n")] = 0;
		if (first && !strncmp(code, "\xEF\xBB\xBF", 3)) memmove(code, code + 3, strlen(code) - 2);
		first = 0;
		int c = atoi(code);
		if (c != 1 && c != 1000) {
			while (*v == ' ' || *v == '\t') v++;
			for (size_t n = strlen(v); n > 0 && (v[n - 1] == ' ' || v[n - 1] == '\t'); n--) v[n - 1] = 0;
		}
		if (c == 0) {
			commit(m, &r, sec, &blk);
			rec_clear(&r);
			snprintf(r.type, sizeof r.type, "%s", v);
			if (!strcmp(v, "EOF")) break;
		}
		else if (c == 2) rset(&r.n2, v);
		else if (c == 1) rset(&r.s1, v);
		else if (c == 3) rset(&r.s3, v);
		else if (c == 6) rset(&r.s6, v);
		else if (c == 8) rset(&r.s8, v);
		else if (c >= 10 && c <= 31 && c % 10 <= 1) r.p[(c % 10) * 3 + (c / 10 - 1)] = strtod(v, NULL);
		else if (c == 40) r.h = strtod(v, NULL);
		else if (c == 62) r.c62 = atoi(v);
		else if (c == 70) r.f70 = atoi(v);
		else if (c == 370) r.w370 = atoi(v);
		else if (c == 420) { r.c420 = atoi(v); r.has420 = 1; }
		else if (c == 1001) r.survey = !strcmp(v, "SURVEY");
		else if (c == 1000 && r.survey && !r.xd) rset(&r.xd, v);
	}
	commit(m, &r, sec, &blk);
	rec_clear(&r);
	free(code); free(val);
	fclose(f);
	Obj *l0 = layer_by_name(m, "0");
	if (!l0) {
		for (int i = 0; i < m->n && !l0; i++) if (m->o[i].kind == K_LAYER) l0 = &m->o[i];
		if (!l0) l0 = new_layer(m, "0", 0xFFFFFF, 0);
	}
	m->cur = l0->id;
	for (int i = 0; i < m->n; i++) if (m->o[i].kind == K_ENT && !m->o[i].layer) m->o[i].layer = l0->id;
	return 0;
}

/* ---------- natives: files, run, licence ---------- */

JNIEXPORT jint JNICALL FN(mdrawInit)(JNIEnv *env, jclass c, jstring dir)
{
	model_new(&M); clear_undo(); g_modified = 0;
	g_tool = 0; memset(g_def, 0, sizeof g_def); g_def[1] = 0xFFFFFF; memset(g_defr, 0, sizeof g_defr);
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawNewfile)(JNIEnv *env, jclass c, jint w, jint h)
{
	model_new(&M); clear_undo(); g_modified = 0;
	reset_view(w, h);
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawOpenfile)(JNIEnv *env, jclass c, jint w, jint h, jstring path, jboolean flag)
{
	char *p = jstr(env, path);
	locale_t cl = newlocale(LC_NUMERIC_MASK, "C", 0), old = uselocale(cl);
	Model m = { 0 };
	int r = open_dxf(p, &m);
	uselocale(old); freelocale(cl); free(p);
	if (r != 0) return r;
	model_free(&M); M = m; clear_undo(); g_modified = 0;
	reset_view(w, h);
	zoomall();
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawSavefile)(JNIEnv *env, jclass c, jstring path)
{
	char *p = jstr(env, path);
	locale_t cl = newlocale(LC_NUMERIC_MASK, "C", 0), old = uselocale(cl);
	int r = save_dxf(p);
	uselocale(old); freelocale(cl); free(p);
	if (r == 0) g_modified = 0;
	return r;
}

JNIEXPORT jint JNICALL FN(mdrawRun)(JNIEnv *env, jclass c, jstring cmd)
{
	char *s = jstr(env, cmd);
	int r = 0;
	if (!strcmp(s, "IS_MODIFY")) r = g_modified;
	else if (!strcmp(s, "DELETE")) {
		int d = 0;
		for (int i = M.n - 1; i >= 0; i--)
			if (M.o[i].kind == K_ENT && M.o[i].sel) { if (!d++) touch(); delete_at(&M, i); }
	} else if (!strcmp(s, "UNDO")) {
		if (nu == 0) r = -1;
		else { R[nr++] = M; M = U[--nu]; g_modified = 1; }
	} else if (!strcmp(s, "REDO")) {
		if (nr == 0) r = -1;
		else { U[nu++] = M; M = R[--nr]; g_modified = 1; }
	}
	free(s);
	return r;
}

JNIEXPORT jint JNICALL FN(mdrawModifyBegin)(JNIEnv *env, jclass c, jstring layer)
{
	g_level++; g_snapped = 0;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawModifyEnd)(JNIEnv *env, jclass c)
{
	if (g_level > 0) g_level--;
	if (g_level == 0) g_snapped = 0;
	return 0;
}

JNIEXPORT jstring JNICALL FN(mdrawGetMachineID)(JNIEnv *env, jclass c, jstring seed)
{
	char *s = jstr(env, seed), out[24];
	unsigned long long h1 = 1469598103934665603ULL, h2 = 0x9E3779B97F4A7C15ULL;
	for (unsigned char *p = (unsigned char *)s; *p; p++) {
		h1 = (h1 ^ *p) * 1099511628211ULL;
		h2 = (h2 ^ *p) * 0x100000001B3ULL + (h2 >> 29);
	}
	snprintf(out, sizeof out, "%016llX%04X", h1, (unsigned)(h2 >> 48));
	free(s);
	return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jint JNICALL FN(mdrawCheckVerificationCode)(JNIEnv *env, jclass c, jstring code)
{
	return -1;	/* no code is accepted */
}

/* ---------- natives: creation ---------- */

JNIEXPORT jint JNICALL FN(mdrawCreatePoint)(JNIEnv *env, jclass c, jdouble x, jdouble y, jdouble z, jint a, jint b)
{
	Obj *o = new_ent(0);
	addpt(o, x, y, z);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawCreateLine)(JNIEnv *env, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2)
{
	Obj *o = new_ent(1);
	addpt(o, x1, y1, 0); addpt(o, x2, y2, 0);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawCreateLine3D)(JNIEnv *env, jclass c, jdouble x1, jdouble y1, jdouble z1,
	jdouble x2, jdouble y2, jdouble z2)
{
	Obj *o = new_ent(1);
	addpt(o, x1, y1, z1); addpt(o, x2, y2, z2);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawAddPolylinePoint)(JNIEnv *env, jclass c, jlong pl, jdouble x1, jdouble y1, jdouble z1,
	jdouble x2, jdouble y2, jdouble z2)
{
	Obj *o = find(&M, (int)pl);
	if (o && o->kind == K_ENT && o->type == 12) { touch(); addpt(o, x2, y2, z2); return o->id; }
	o = new_ent(12);
	addpt(o, x1, y1, z1); addpt(o, x2, y2, z2);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawCreateText)(JNIEnv *env, jclass c, jstring text, jstring font, jdouble x, jdouble y,
	jint align, jdouble h, jdouble w, jdouble rot, jdouble obl)
{
	char *s = jstr(env, text);
	Obj *o = new_ent(13);
	addpt(o, x, y, 0); o->h = h;
	set_s(o, -301, "", s);
	free(s);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawCreatePolygon3D)(JNIEnv *env, jclass c, jdoubleArray pts, jint limit)
{
	int n = pts ? (*env)->GetArrayLength(env, pts) : 0;
	if (limit < n) n = limit;
	if (n < 3) return 0;
	double *v = (*env)->GetDoubleArrayElements(env, pts, NULL);
	Obj *o = new_ent(30);
	for (int i = 0; i + 2 < n; i += 3) addpt(o, v[i], v[i + 1], v[i + 2]);
	(*env)->ReleaseDoubleArrayElements(env, pts, v, JNI_ABORT);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawInsertImage)(JNIEnv *env, jclass c, jstring path, jint k, jdouble x, jdouble y,
	jdouble xs, jdouble ys)
{
	Obj *o = new_ent(23);
	addpt(o, x, y, 0);
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawDeleteObject)(JNIEnv *env, jclass c, jint id)
{
	for (int i = 0; i < M.n; i++)
		if (M.o[i].id == id && M.o[i].kind == K_ENT) { touch(); delete_at(&M, i); return 0; }
	return -1;
}

/* ---------- natives: layers ---------- */

JNIEXPORT jint JNICALL FN(mdrawCreateLayer)(JNIEnv *env, jclass c, jstring name, jstring tip, jint color, jint width, jint flag)
{
	char *s = jstr(env, name);
	int ok = *s && !layer_by_name(&M, s);
	if (ok) { touch(); new_layer(&M, s, color, width); }
	free(s);
	return ok;
}

JNIEXPORT jint JNICALL FN(mdrawDeleteLayer)(JNIEnv *env, jclass c, jstring name, jint flag)
{
	char *s = jstr(env, name);
	Obj *l = layer_by_name(&M, s);
	int r = -1;
	if (l && strcmp(s, "0") && l->id != M.cur) {
		int id = l->id, used = 0;
		for (int i = 0; i < M.n; i++) used |= M.o[i].kind == K_ENT && M.o[i].layer == id;
		if (!used) {
			touch();
			for (int i = 0; i < M.n; i++) if (M.o[i].id == id) delete_at(&M, i);
			r = 0;
		}
	}
	free(s);
	return r;
}

JNIEXPORT jint JNICALL FN(mdrawSetCurrentLayer)(JNIEnv *env, jclass c, jstring name)
{
	char *s = jstr(env, name);
	Obj *l = layer_by_name(&M, s);
	free(s);
	if (!l) return -1;
	M.cur = l->id;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawGetCurrentLayerID)(JNIEnv *env, jclass c)
{
	return M.cur;
}

/* ---------- natives: queries and properties ---------- */

JNIEXPORT jintArray JNICALL FN(mdrawGetObjectIDArray)(JNIEnv *env, jclass c, jint sel, jint type, jstring name)
{
	int kind = sel == -4 ? K_LAYER : sel == -5 ? K_BLOCK : sel == -9 ? K_LTYPE : K_ENT, n = 0;
	jint *ids = malloc((M.n + 1) * sizeof(jint));
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (o->kind == kind && (sel == -1 || (sel == -2 && o->sel) || kind != K_ENT)) ids[n++] = o->id;
	}
	jintArray a = (*env)->NewIntArray(env, n);
	(*env)->SetIntArrayRegion(env, a, 0, n, ids);
	free(ids);
	return a;
}

JNIEXPORT jint JNICALL FN(mdrawGetObjectCount)(JNIEnv *env, jclass c, jint sel, jint dev)
{
	int n = 0;
	for (int i = 0; i < M.n; i++)
		n += M.o[i].kind == K_ENT && (sel == -1 || (sel == -2 && M.o[i].sel));
	return n;
}

JNIEXPORT jint JNICALL FN(mdrawGetObjectType)(JNIEnv *env, jclass c, jint id)
{
	Obj *o = find(&M, resolve(id));
	return o ? o->type : -1;
}

JNIEXPORT jdoubleArray JNICALL FN(mdrawGetObjectPoint)(JNIEnv *env, jclass c, jint id, jint k, jint sub, jint dim)
{
	Obj *o = find(&M, resolve(id));
	if (!o || k < 0 || k >= o->npt) return NULL;
	return darr(env, o->pt + k * 3, 3);
}

JNIEXPORT jint JNICALL FN(mdrawGetObjectLong)(JNIEnv *env, jclass c, jint id, jint item, jint sub)
{
	return get_l(find(&M, resolve(id)), item);
}

JNIEXPORT jint JNICALL FN(mdrawSetObjectLong)(JNIEnv *env, jclass c, jint id, jint item, jint sub, jint val)
{
	int r = -1;
	id = resolve(id);
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (id == -2 ? o->kind == K_ENT && o->sel : o->id == id) { if (r) touch(); set_l(o, item, val); r = 0; }
	}
	return r;
}

JNIEXPORT jbyteArray JNICALL FN(mdrawGetObjectString)(JNIEnv *env, jclass c, jint id, jint item, jstring att)
{
	char *a = jstr(env, att);
	jbyteArray r = ucs4(env, get_s(find(&M, resolve(id)), item, a));
	free(a);
	return r;
}

static jint set_string(JNIEnv *env, jint id, jint item, jstring att, jstring text)
{
	char *a = jstr(env, att), *s = jstr(env, text);
	int r = -1;
	id = resolve(id);
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (id == -2 ? o->kind == K_ENT && o->sel : o->id == id) { if (r) touch(); set_s(o, item, a, s); r = 0; }
	}
	free(a); free(s);
	return r;
}

JNIEXPORT jint JNICALL FN(mdrawSetObjectString__IILjava_lang_String_2)(JNIEnv *env, jclass c, jint id, jint item, jstring text)
{
	return set_string(env, id, item, NULL, text);
}

JNIEXPORT jint JNICALL FN(mdrawSetObjectString__IILjava_lang_String_2Ljava_lang_String_2)(JNIEnv *env, jclass c,
	jint id, jint item, jstring att, jstring text)
{
	return set_string(env, id, item, att, text);
}

JNIEXPORT jint JNICALL FN(mdrawRectSelect)(JNIEnv *env, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2,
	jint layer, jboolean newsel)
{
	double xa = x1 < x2 ? x1 : x2, xb = x1 < x2 ? x2 : x1, ya = y1 < y2 ? y1 : y2, yb = y1 < y2 ? y2 : y1;
	int n = 0;
	for (int i = 0; i < M.n; i++) {
		Obj *o = &M.o[i];
		if (o->kind != K_ENT) continue;
		if (newsel) o->sel = 0;
		for (int k = 0; k < o->npt; k++) {
			double x = o->pt[k * 3], y = o->pt[k * 3 + 1];
			if (x >= xa && x <= xb && y >= ya && y <= yb) { o->sel = 1; break; }
		}
		n += o->sel;
	}
	return n;
}

/* ---------- natives: defaults, tools, events ---------- */

JNIEXPORT jint JNICALL FN(mdrawSetDefaultLong)(JNIEnv *env, jclass c, jint id, jint val)
{
	if (id < 0 || id >= 128) return -1;
	g_def[id] = val;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawGetDefaultLong)(JNIEnv *env, jclass c, jint id)
{
	return id >= 0 && id < 128 ? g_def[id] : 0;
}

JNIEXPORT jint JNICALL FN(mdrawSetDefaultReal)(JNIEnv *env, jclass c, jint id, jdouble val)
{
	if (id < 0 || id >= 128) return -1;
	g_defr[id] = val;
	return 0;
}

JNIEXPORT jdouble JNICALL FN(mdrawGetDefaultReal)(JNIEnv *env, jclass c, jint id)
{
	return id >= 0 && id < 128 ? g_defr[id] : 0;
}

JNIEXPORT jint JNICALL FN(mdrawSettool)(JNIEnv *env, jclass c, jint tool, jstring str, jdouble val)
{
	g_tool = tool;
	free(g_toolstr);
	g_toolstr = jstr(env, str);
	g_toolval = val;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawGetToolID)(JNIEnv *env, jclass c)
{
	return g_tool;
}

/* squared distance from (x,y) to the nearest vertex or segment of o */
static double dist2(Obj *o, double x, double y)
{
	double best = -1;
	int nseg = o->npt == 1 ? 1 : o->npt - 1 + (o->type == 30);
	for (int k = 0; k < nseg; k++) {
		double *a = o->pt + k * 3, *b = o->pt + (k + 1) % o->npt * 3;
		double dx = b[0] - a[0], dy = b[1] - a[1], l = dx * dx + dy * dy;
		double t = l > 0 ? ((x - a[0]) * dx + (y - a[1]) * dy) / l : 0;
		t = t < 0 ? 0 : t > 1 ? 1 : t;
		double ex = a[0] + t * dx - x, ey = a[1] + t * dy - y, d = ex * ex + ey * ey;
		if (best < 0 || d < best) best = d;
	}
	return best;
}

/* A tap (left button up at a drawing point): the select tool picks the objects within 10 pixels,
 * the text tool places its text, the insert tool its block. The other tools draw nothing here. */
JNIEXPORT jint JNICALL FN(mdrawDealEventEx)(JNIEnv *env, jclass c, jint type, jdouble x, jdouble y)
{
	if (type != 514) return 0;
	if (g_tool == -300) {
		double r = 10 * vs;
		for (int i = 0; i < M.n; i++)
			if (M.o[i].kind == K_ENT) M.o[i].sel = M.o[i].npt > 0 && dist2(&M.o[i], x, y) <= r * r;
		return 0;
	}
	if ((g_tool != -216 && g_tool != -230) || !g_toolstr || !*g_toolstr) return 0;
	Obj *o = new_ent(g_tool == -216 ? 22 : 13);
	addpt(o, x, y, 0);
	set_s(o, -301, "", g_toolstr);
	if (g_tool == -230) o->h = g_toolval;
	return o->id;
}

JNIEXPORT jint JNICALL FN(mdrawBuildDraw)(JNIEnv *env, jclass c, jint id) { return 0; }

JNIEXPORT jint JNICALL FN(mdrawDealRedrawAll)(JNIEnv *env, jclass c) { return 0; }

/* ---------- natives: view (screen y points down) ---------- */

JNIEXPORT jdoubleArray JNICALL FN(mdrawScreentoDrawing)(JNIEnv *env, jclass c, jdouble sx, jdouble sy)
{
	double d[2] = { vcx + (sx - vw / 2.0) * vs, vcy - (sy - vh / 2.0) * vs };
	return darr(env, d, 2);
}

JNIEXPORT jdoubleArray JNICALL FN(mdrawDrawingtoScreen)(JNIEnv *env, jclass c, jdouble x, jdouble y)
{
	double d[2] = { vw / 2.0 + (x - vcx) / vs, vh / 2.0 - (y - vcy) / vs };
	return darr(env, d, 2);
}

JNIEXPORT jint JNICALL FN(mdrawPanView)(JNIEnv *env, jclass c, jdouble dx, jdouble dy)
{
	vcx -= dx; vcy -= dy;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawScaleview)(JNIEnv *env, jclass c, jdouble f)
{
	if (f > 0) vs /= f;
	return 0;
}

JNIEXPORT jint JNICALL FN(mdrawZoomall)(JNIEnv *env, jclass c)
{
	zoomall();
	return 0;
}

JNIEXPORT jdouble JNICALL FN(mdrawGetDisplayScaling)(JNIEnv *env, jclass c, jint flag)
{
	return vs;
}
